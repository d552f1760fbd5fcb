/*
 * Shows a bottom-anchored wheel picker for one of four choices, chosen by the "kind" extra: a
 * province/city/district cascade, gender, doctor level or department. onCreate reads the extras.
 * initViews then shows only the matching wheel, bindListeners routes wheel changes and clicks back
 * to this activity, and setupWheels fills every wheel and restores the passed-in indices. The area
 * wheels share mProvinceBeanList, which is parsed from an asset XML file, and the mCurrent fields,
 * which onChanged keeps in step as outer wheels move. Confirm builds a comma-separated answer for
 * the active kind and returns it in the "wheel_message" extra.
 */
package com.calnenex.snapecg.doctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.widget.wheel.WheelChangedListener;
import com.calnenex.snapecg.doctor.ui.widget.wheel.WheelView;
import com.calnenex.snapecg.doctor.ui.widget.wheel.adapters.ArrayWheelAdapter;
import com.calnenex.snapecg.doctor.ui.widget.wheel.model.City;
import com.calnenex.snapecg.doctor.ui.widget.wheel.model.District;
import com.calnenex.snapecg.doctor.ui.widget.wheel.model.Province;
import com.calnenex.snapecg.doctor.ui.widget.wheel.parser.AreaXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectMessageDialogActivity extends Activity implements View.OnClickListener, WheelChangedListener {

	private WheelView mProvinceWheel;
	private WheelView mCityWheel;
	private WheelView mRegionWheel;
	private WheelView mGenderWheel;

	private WheelView mDoctorLevelWheel;
	private WheelView mDepartmentWheel;

	private LinearLayout mRegionLayout;

	private TextView mTVCancel;
	private TextView mTVConfirm;

	/**
	 * Holds the last answer built by an update method or by buildRegionMessage. getResultMessage
	 * rebuilds it for the active kind before returning it, so a value left here by another wheel
	 * is overwritten.
	 */
	private String resultMessage;

	private String regionMessage;
	private String genderMessage;
	/**
	 * Starting selection from the "number_message" extra. For the area picker it is three
	 * comma-separated indices, such as "2,0,5"; for the other pickers it is a single index. An
	 * empty value falls back to index 0.
	 */
	private String numberMessage;
	private String doctorLevelMessage;
	private String departmentMessage;

	private int kind;//0:地区 1:性别 2:医师级别3：科室

	/**
	 * 存放省市县的xml对应的Bean的集合
	 */
	private List mProvinceBeanList = null;

	/**
	 * 当前省
	 */
	private Province mCurrentProvince;
	/**
	 * 当前市
	 */
	private City mCurrentCity;
	/**
	 * 当前区
	 */
	private District mCurrentDistrict;

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	/**
	 * Parallel to mProvinceDatas: entry i is the code of the province whose name is at entry i.
	 */
	protected String[] mProvinceCodes;

	/**
	 * key - 省 value - 市s
	 */
	protected Map<String, String[]> mProvinceToCities = new HashMap<String, String[]>();

	/**
	 * key - 市 values - 区s
	 */
	protected Map<String, String[]> mCityToRegions = new HashMap<String, String[]>();

	/**
	 * 保存所有区的代码
	 */
	protected Map<String, String> mDistrictCodes = new HashMap<String, String>();

	private String[] mGenderDatas;

	private String[] mDoctorLevelDatas;
	private String[] mDepartmentDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the extra is absent, this defaults to 1, the gender picker.
		kind = getIntent().getIntExtra("kind", 1);
		numberMessage = getIntent().getStringExtra("number_message");

		// Only the department and doctor-level pickers take their item lists from the caller.
		// Gender items come from string resources, and area items come from the asset file.
		if (kind == 3) {

			mDepartmentDatas = getIntent().getStringArrayExtra("department_message");

		} else if (kind == 2) {

			mDoctorLevelDatas = getIntent().getStringArrayExtra("doctor_level");

		}

		// Views can only be looked up after setContentView. initViews must run before setupWheels,
		// because it fills the message fields that setupWheels parses.
		setContentView(R.layout.dialog_select_message);

		initViews();
		bindListeners();
		setupWheels();

	}

	private void initViews() {

		mRegionLayout = (LinearLayout) findViewById(R.id.ll_region);

		mProvinceWheel = (WheelView) findViewById(R.id.province);
		mCityWheel = (WheelView) findViewById(R.id.city);
		mRegionWheel = (WheelView) findViewById(R.id.region);

		mGenderWheel = (WheelView) findViewById(R.id.gender);

		mDoctorLevelWheel = (WheelView) findViewById(R.id.wv_doctor_level);
		mDepartmentWheel = (WheelView) findViewById(R.id.wv_department);

		mTVConfirm = (TextView) findViewById(R.id.tv_sure);
		mTVCancel = (TextView) findViewById(R.id.tv_cancel);

		if (kind == 0) { // 地区

			regionMessage = numberMessage;

			if (TextUtils.isEmpty(regionMessage)) {

				// One index per wheel, so an empty extra opens at the first province, its first
				// city and that city's first district.
				regionMessage = "0,0,0";

			}

			mGenderWheel.setVisibility(View.GONE); // 性别不显示
			mDoctorLevelWheel.setVisibility(View.GONE); // 医师级别不显示
			mDepartmentWheel.setVisibility(View.GONE); // 科室不显示
			mRegionLayout.setVisibility(View.VISIBLE);// 显示地区

		} else if (kind == 1) { // 性别

			genderMessage = numberMessage;

			if (TextUtils.isEmpty(genderMessage)) {

				genderMessage = "0";

			}

			mRegionLayout.setVisibility(View.GONE); // 地区不显示
			mDoctorLevelWheel.setVisibility(View.GONE); // 医师级别不显示
			mDepartmentWheel.setVisibility(View.GONE); // 科室不显示
			mGenderWheel.setVisibility(View.VISIBLE);// 显示性别

		} else if (kind == 2) { // 医师级别

			doctorLevelMessage = numberMessage;

			if (TextUtils.isEmpty(doctorLevelMessage)) {

				doctorLevelMessage = "0";

			}

			mRegionLayout.setVisibility(View.GONE); // 地区不显示
			mGenderWheel.setVisibility(View.GONE); // 性别不显示
			mDepartmentWheel.setVisibility(View.GONE); // 科室不显示
			mDoctorLevelWheel.setVisibility(View.VISIBLE);// 显示医师级别

		} else if (kind == 3) { // 科室

			departmentMessage = numberMessage;

			if (TextUtils.isEmpty(departmentMessage)) {

				departmentMessage = "0";
			}

			mRegionLayout.setVisibility(View.GONE); // 地区不显示
			mGenderWheel.setVisibility(View.GONE); // 性别不显示
			mDoctorLevelWheel.setVisibility(View.GONE); // 医师级别不显示

			mDepartmentWheel.setVisibility(View.VISIBLE);// 显示科室

		}

	}

	private void bindListeners() {

		mProvinceWheel.addChangingListener(this);
		mCityWheel.addChangingListener(this);
		mRegionWheel.addChangingListener(this);
		mTVConfirm.setOnClickListener(this);
		mTVCancel.setOnClickListener(this);

		mGenderWheel.addChangingListener(this);

		mDoctorLevelWheel.addChangingListener(this);

		mDepartmentWheel.addChangingListener(this);

		mGenderWheel.setOnClickListener(this);

		mDoctorLevelWheel.setOnClickListener(this);

		mDepartmentWheel.setOnClickListener(this);

	}

	private void setupWheels() {

		// The province list must exist before updateCityList, which indexes mProvinceBeanList by
		// the province wheel's position. updateCityList already refreshes the districts, so
		// updateCityDistricts runs a second time here.
		loadProvinceData();
		mProvinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		mProvinceWheel.setVisibleItems(7);
		mCityWheel.setVisibleItems(7);
		mRegionWheel.setVisibleItems(7);

		updateCityList();
		updateCityDistricts();

		// ///////////////////////// 性别选择列表/////////////////////////
		mGenderDatas = new String[] { getResources().getString(R.string.profile_column_gender_male), getResources().getString(R.string.profile_column_gender_female) };
		mGenderWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, mGenderDatas));
		mGenderWheel.setVisibleItems(7);

		// ///////////////////////// 医师级别/////////////////////////
		mDoctorLevelWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, mDoctorLevelDatas));
		mDoctorLevelWheel.setVisibleItems(7);

		// ///////////////////////// 科室/////////////////////////
		mDepartmentWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, mDepartmentDatas));
		mDepartmentWheel.setVisibleItems(7);

		if (kind == 0) {

			// For example, "3,1,2" selects province index 3, city index 1 and district index 2. A
			// non-numeric part throws NumberFormatException, and fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			String[] msgArray = regionMessage.split(",");

			// Indices are applied outer to inner. updateCityList and updateCityDistricts reset the
			// lower wheels to item 0, so if a province or city change reaches onChanged, the later
			// calls still restore the saved city and district.
			mProvinceWheel.setCurrentItem(Integer.parseInt(msgArray[0]));
			mCityWheel.setCurrentItem(Integer.parseInt(msgArray[1]));
			mRegionWheel.setCurrentItem(Integer.parseInt(msgArray[2]));

		} else if (kind == 1) {

			mGenderWheel.setCurrentItem(Integer.parseInt(genderMessage));

		} else if (kind == 2) {

			mDoctorLevelWheel.setCurrentItem(Integer.parseInt(doctorLevelMessage));

		} else if (kind == 3) {

			mDepartmentWheel.setCurrentItem(Integer.parseInt(departmentMessage));

		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// Wheels are matched by identity. A province move rebuilds the cities and, through
		// updateCityList, the districts; a city move rebuilds only the districts.
		if (wheel == mProvinceWheel) {

			updateCityList();

		} else if (wheel == mCityWheel) {

			updateCityDistricts();

		} else if (wheel == mRegionWheel) {

			// Only the district object changes here. The result string is built at confirm time
			// from all three wheels.
			int pCurrent = mRegionWheel.getCurrentItem();
			mCurrentDistrict = (District) mCurrentCity.getDistrictList().get(pCurrent);

		} else if (wheel == mGenderWheel) {

			updateGenderSelection();

		} else if (wheel == mDoctorLevelWheel) {

			updateDoctorLevelSelection();

		} else if (wheel == this.mDepartmentWheel) {

			updateDepartmentSelection();

		}

	}

	private void updateGenderSelection() {

		int pCurrent = mGenderWheel.getCurrentItem();
		// The answer is the shown text plus its index; for example, index 1 gives the second
		// gender string followed by ",1".
		resultMessage = mGenderDatas[pCurrent] + "," + pCurrent;

	}

	private void updateDoctorLevelSelection() {

		int pCurrent = mDoctorLevelWheel.getCurrentItem();
		resultMessage = mDoctorLevelDatas[pCurrent] + "," + pCurrent;

	}

	private void updateDepartmentSelection() {

		int pCurrent = mDepartmentWheel.getCurrentItem();
		resultMessage = mDepartmentDatas[pCurrent] + "," + pCurrent;

	}

	private void updateCityDistricts() {

		// Reads the city at the city wheel's position within mCurrentProvince, so mCurrentProvince
		// must already match the province wheel. The first district becomes current, which needs
		// at least one district per city, and the district wheel is refilled and reset to item 0.
		int pCurrent = mCityWheel.getCurrentItem();
		mCurrentCity = (City) mCurrentProvince.getCityList().get(pCurrent);
		mCurrentDistrict = (District) mCurrentCity.getDistrictList().get(0);

		String[] regions = new String[mCurrentCity.getDistrictList().size()];
		for (int i = 0; i < mCurrentCity.getDistrictList().size(); i++) {
			regions[i] = ((District) mCurrentCity.getDistrictList().get(i)).getName();
		}

		if (regions == null) {
			regions = new String[] { "" };
		}

		mRegionWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, regions));
		mRegionWheel.setCurrentItem(0);
	}

	private void updateCityList() {

		// Resolves the province at the wheel's position, refills the city wheel with its city
		// names and resets it to item 0. It then cascades to the districts, so all three mCurrent
		// fields describe one consistent path.
		int pCurrent = mProvinceWheel.getCurrentItem();
		mCurrentProvince = (Province) mProvinceBeanList.get(pCurrent);

		String[] cities = new String[mCurrentProvince.getCityList().size()];
		for (int i = 0; i < mCurrentProvince.getCityList().size(); i++) {
			cities[i] = ((City) mCurrentProvince.getCityList().get(i)).getName();
		}

		if (cities == null) {
			cities = new String[] { "" };
		}

		mCityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mCityWheel.setCurrentItem(0);

		updateCityDistricts();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_sure:

			Intent intent = new Intent();
			intent.putExtra("wheel_message", getResultMessage());
			// -1 is Activity.RESULT_OK. Cancel finishes without setResult, so the caller then
			// receives RESULT_CANCELED.
			setResult(-1, intent);

			finish();

			break;
		case R.id.tv_cancel:

			finish();

			break;

		default:
			break;
		}

	}

	private void buildRegionMessage() {

		// Builds nine fields: name, code and wheel index for the province, the city and the
		// district in turn, with the district's zipcode as its code. The shape is
		// provinceName,provinceCode,0,cityName,cityCode,2,districtName,districtZip,1.
		resultMessage = mCurrentProvince.getName() + "," + mCurrentProvince.getCode() + "," + mProvinceWheel.getCurrentItem() + "," + mCurrentCity.getName() + "," + mCurrentCity.getCode() + "," + mCityWheel.getCurrentItem() + ","
				+ mCurrentDistrict.getName() + "," + mCurrentDistrict.getZipcode() + "," + mRegionWheel.getCurrentItem();

	}

	private String getResultMessage() {

		// Rebuilds the answer from the wheels' current positions, so it is correct even when the
		// user confirms without moving a wheel and onChanged never ran.
		if (kind == 0) { // 地区

			buildRegionMessage();

		} else if (kind == 1) { // 性別

			updateGenderSelection();

		} else if (kind == 2) { // 医师级别

			updateDoctorLevelSelection();

		} else if (kind == 3) { // 科室

			updateDepartmentSelection();

		}

		return resultMessage;

	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Runs once the window is attached, when the decor view carries window layout params. It
		// pins the dialog to the bottom edge at full display width and applies the change through
		// updateViewLayout.
		Window window = getWindow();

		int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();

		View decorView = window.getDecorView();

		WindowManager.LayoutParams wl = (WindowManager.LayoutParams) decorView.getLayoutParams();

		wl.gravity = Gravity.BOTTOM;

		wl.width = mScreenWidth;

		getWindowManager().updateViewLayout(decorView, wl);

	}

	/**
	 * 从assets文件夹中读取省市区的xml文件，然后转化为list集合
	 */
	protected void loadProvinceData() {

		// Besides mProvinceBeanList, this fills the name and code arrays by index and three lookup
		// maps keyed by name. Because the keys are names, a later city or district sharing an
		// earlier name replaces that entry. Any failure, including a missing asset, is caught and
		// printed.
		AssetManager assetManager = this.getAssets();
		try {

			InputStream is = assetManager.open("province_data.xml");
			// 获得xml工厂实例
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			// 获得具体的xml解析器
			SAXParser saxParser = saxParserFactory.newSAXParser();
			// 实例化自定义的handler
			AreaXmlHandler areaHandler = new AreaXmlHandler();
			// 开始解析
			saxParser.parse(is, areaHandler);
			is.close();

			mProvinceBeanList = areaHandler.getDataList();

			if (mProvinceBeanList != null && !mProvinceBeanList.isEmpty()) {
				List cityList = ((Province) mProvinceBeanList.get(0)).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					((City) cityList.get(0)).getDistrictList();
				}
			}
			// 从解析的数据得到省名和省代码
			mProvinceDatas = new String[mProvinceBeanList.size()];
			mProvinceCodes = new String[mProvinceBeanList.size()];
			// 遍历所有省的数据
			for (int i = 0; i < mProvinceBeanList.size(); i++) {
				mProvinceDatas[i] = ((Province) mProvinceBeanList.get(i)).getName();
				mProvinceCodes[i] = ((Province) mProvinceBeanList.get(i)).getCode();

				List cities = ((Province) mProvinceBeanList.get(i)).getCityList();
				String[] cityNames = new String[cities.size()];
				// 遍历省下面的所有市的数据
				for (int j = 0; j < cities.size(); j++) {
					cityNames[j] = ((City) cities.get(j)).getName();// 市名

					List regions = ((City) cities.get(j)).getDistrictList();
					String[] regionNames = new String[regions.size()];
					District[] districtArray = new District[regions.size()];
					// 遍历市下面所有区/县的数据
					for (int k = 0; k < regions.size(); k++) {
						District regionObj = new District(((District) regions.get(k)).getName(), ((District) regions.get(k)).getZipcode());
						// mDistrictCodes maps each district name to its zipcode.
						mDistrictCodes.put(((District) regions.get(k)).getName(), ((District) regions.get(k)).getZipcode());
						districtArray[k] = regionObj;
						regionNames[k] = regionObj.getName();
					}

					// 市-区/县的数据，保存到mCityToRegions
					mCityToRegions.put(cityNames[j], regionNames);
				}

				// 省-市的数据，保存到mProvinceToCities
				mProvinceToCities.put(((Province) mProvinceBeanList.get(i)).getName(), cityNames);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
