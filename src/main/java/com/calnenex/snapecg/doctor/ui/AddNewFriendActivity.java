/*
 * Searches users by name and lists them. The search button, with non-empty input, calls
 * startSearch with type 42. startSearch records the type, shows the progress dialog and runs call.
 * call posts the trimmed text, replaces the friends list with the parsed users and maps the result
 * to 153 or 154. completeTask gives the new list to the adapter, or shows a toast when the list is
 * empty or the search failed.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.ContactAdapter;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 添加新朋友
 */
public class AddNewFriendActivity extends BaseActivity2 {

    private EditText searchInput;
    ImageView clearButton;
    TextView searchButton;
    private ListView resultList;

    /**
     * Each search in call replaces this list rather than adding to it. The adapter was built with
     * the first list, so completeTask must pass it the new one.
     */
    ArrayList friends = new ArrayList();
    private ContactAdapter resultAdapter;


    /**
     * 网络查询任务类型
     */
    private int searchType;


    /**
     * 初始化页面
     *
     * @param savedInstanceState 页面状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_friend);
        onInitViews();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        resultAdapter = new ContactAdapter(this, friends);
        resultList.setAdapter(resultAdapter);
        // The default progress message is "searching"; the search button sets the request message
        // before each search.
        progressDialog.setMessageId(R.string.searching);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        initTitleBar(R.string.snapreport_friend_add_new, -1);

        searchInput = (EditText) findViewById(R.id.friend_add_new_search_input);
        clearButton = (ImageView) findViewById(R.id.friend_add_new_delete_search_text);
        clearButton.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.friend_add_new_search_button);
        searchButton.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.friend_add_new_list_view);
        resultList.setOnItemClickListener(new AddNewFriendItemClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnKeyListener(new AddNewFriendEnterKeyListener(this));

    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.friend_add_new_delete_search_text:
                searchInput.setText("");
                break;
            case R.id.friend_add_new_search_button:
                // Empty input is rejected before any request is made.
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    progressDialog.setMessageId(R.string.request);
                    startSearch(42);
                } else {
                    toast(R.string.input_friend_username_first);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 任务完成回调方法
     *
     * @param requestCode 任务请求码
     */
    @Override
    public void completeTask(int requestCode) {
        dismissProgress();

        switch (requestCode) {

            // Success can still carry an empty list, which is reported as no such user.
            case 153:
                resultAdapter.setItems(friends);
                if (friends.size() == 0) {
                    toast(R.string.no_this_user);
                }
                break;

            // Both failure codes show the same no-result toast.
            case 154:
            case 155:
                toast(R.string.no_result);
                break;

            default:
                break;
        }
    }

    /**
     * 网络请求实现方法
     *
     * @return 请求码
     * @throws IOException
     * @throws JSONException
     */
    @Override
    public int call() throws IOException, JSONException {
        // Stays 0 for a search type that is not handled, and completeTask ignores 0.
        int requestCode = 0;
        switch (searchType) {
            case 42:
                String url = "/Directories/FriendSearch/";
                LinkedHashMap token = HttpApi.userNameParams(searchInput.getText().toString().trim());
                String response = HttpApi.postApi(url, token);
                LogUtil.logInfo("搜索好友:" + response);
                RecordBase result = ResponseParser.parseApiResult(response);
                // The user list is parsed from the raw response on its own, apart from the status
                // parsed into result.
                friends = (ArrayList) ResponseParser.parseUserSimpleList(response);
                requestCode = EcgDataUtil
                        .resolveMappedValue(result, 153,
                                154, null);
                break;

            default:
                break;
        }
        return requestCode;
    }

    /**
     * 搜索任务启动方法
     *
     * @param requestCode 任务请求码
     */
    public void startSearch(int requestCode) {
        // The type is stored before startTask so that call, which runs afterwards, knows which
        // request to make.
        searchType = requestCode;
        progressDialog.show();
        startTask(this);
    }
}
