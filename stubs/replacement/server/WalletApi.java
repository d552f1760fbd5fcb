// Replacement server for this build (not part of the app): the wallet endpoints. Each doctor's
// bill records ("account_records": order_type "1" income, else paid out) give the amounts, and
// the pending income ("wait_accounts") is what patients paid for services not yet credited.
package replacement.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WalletApi {

	static void register(ApiServer server) {
		server.add("/NewDoctor/MyAccount", WalletApi::myAccount);
		server.add("/NewDoctor/WaitAccount", WalletApi::waitAccount);
		server.add("/account/GetAccountRecordList", WalletApi::accountRecordList);
	}

	/** Total income and the balance (income less what was paid out), as MyAccountActivity reads them. */
	static JSONObject myAccount(Form form, State state) throws JSONException {
		if (state.find("doctors", "doctor_id", form.get("Doctor_ID")) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		double income = 0;
		double paidOut = 0;
		for (JSONObject record : ofDoctor(state.list("account_records"), form.get("Doctor_ID"))) {
			double money = Double.parseDouble(record.getString("order_money"));
			if ("1".equals(record.optString("order_type"))) {
				income += money;
			} else {
				paidOut += money;
			}
		}
		JSONObject data = new JSONObject();
		data.put("doctor_amount", String.format(Locale.US, "%.2f", income - paidOut));
		data.put("doctor_total_money", String.format(Locale.US, "%.2f", income));
		return ApiServer.ok(data);
	}

	/** One page (page from 1, perNum rows) of the pending income, latest service first. */
	static JSONObject waitAccount(Form form, State state) throws JSONException {
		return page(state, form.get("Doctor_ID"), "wait_accounts", "service_start_time", form.get("page"), form.get("perNum"));
	}

	/** One page (page from 1, max rows) of the bill records, latest first. */
	static JSONObject accountRecordList(Form form, State state) throws JSONException {
		return page(state, form.get("doctor_id"), "account_records", "add_time", form.get("page"), form.get("max"));
	}

	private static JSONObject page(State state, String doctorId, String list, String timeKey, String page, String size)
			throws JSONException {
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		int from;
		int count;
		try {
			count = Integer.parseInt(size);
			from = (Integer.parseInt(page) - 1) * count;
		} catch (NumberFormatException e) {
			return ApiServer.reply(400, "bad page", null);
		}
		if (from < 0 || count < 1) {
			return ApiServer.reply(400, "bad page", null);
		}
		List<JSONObject> rows = ofDoctor(state.list(list), doctorId);
		rows.sort(Comparator.comparing((JSONObject row) -> row.optString(timeKey)).reversed());
		JSONArray out = new JSONArray();
		for (int i = from; i < rows.size() && i < from + count; i++) {
			out.put(rows.get(i));
		}
		return ApiServer.ok(out);
	}

	private static List<JSONObject> ofDoctor(JSONArray list, String doctorId) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).optString("doctor_id").equals(doctorId)) {
				rows.add(list.getJSONObject(i));
			}
		}
		return rows;
	}
}
