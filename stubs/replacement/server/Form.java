// Replacement server for this build (not part of the app): the form fields and the file part
// of one request, read from the multipart body exactly as HttpApi writes it.
package replacement.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Form {
	private final Map<String, String> fields = new LinkedHashMap<>();
	/** The part named "fname" (file upload), or null. */
	public String fileName;
	public byte[] fileBytes;

	public String get(String key) {
		return fields.get(key);
	}

	public Set<String> keys() {
		return fields.keySet();
	}

	/**
	 * Parses "--B\r\nContent-Disposition: form-data; name=KEY\r\n\r\nVALUE\r\n" parts. Names may be
	 * quoted or not; the closing "--B--" may be missing and the body may be empty.
	 */
	public static Form parse(String contentType, byte[] body) {
		Form form = new Form();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0 || body.length == 0) {
			return form;
		}
		String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			pos += delim.length;
			if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
				break; // closing boundary
			}
			int headStart = pos + 2; // skip \r\n
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			if (headEnd < 0) {
				break;
			}
			int end = indexOf(body, next, headEnd + 4);
			int valueEnd = end;
			if (end < 0) {
				// last part of an unterminated body: the value ends with its own \r\n
				valueEnd = body.length;
				if (valueEnd >= headEnd + 6 && body[valueEnd - 2] == '\r' && body[valueEnd - 1] == '\n') {
					valueEnd -= 2;
				}
			}
			String headers = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] value = new byte[Math.max(0, valueEnd - (headEnd + 4))];
			System.arraycopy(body, headEnd + 4, value, 0, value.length);
			form.addPart(headers, value);
			pos = end < 0 ? -1 : end + 2;
		}
		return form;
	}

	private void addPart(String headers, byte[] value) {
		String name = null;
		String file = null;
		for (String line : headers.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition:")) {
				continue;
			}
			for (String param : line.substring(20).split(";")) {
				int eq = param.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String key = param.substring(0, eq).trim();
				String val = param.substring(eq + 1).trim().replace("\"", "");
				if (key.equals("name")) {
					name = val;
				} else if (key.equals("filename")) {
					file = val;
				}
			}
		}
		if (file != null) {
			fileName = file;
			fileBytes = value;
		} else if (name != null) {
			fields.put(name, new String(value, StandardCharsets.UTF_8));
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
