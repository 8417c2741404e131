/*
 * Message center list. loadData posts to services/manage/task_list, and parseItems maps the
 * response's result array to Task objects. applyData then resets every task's checked state,
 * builds a hidden bottom action bar, and shows an Edit title button when the list is not empty.
 * MessageActionBinder links the bar's four buttons with the adapter's item listener.
 * requestCloseMission and requestClickMission report one mission by id. dismissBottomBar clears
 * the cached task list, requests a fresh unread count, hides the bar and reloads the list.
 */
package com.dradafen.mobile.ec.ui.account;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.adapter.TaskAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Task;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * “消息中心”界面。
 *
 */
public class MessageCenterFragment extends BaseListFragment {

    // 底部操作栏。
    PopupWindow bottomBarPopup;

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter starts over an empty list. applyData and buildBottomBar cast it back to
        // TaskAdapter, so it must stay one.
        return newListAdapter();
    }

    @Override
    public ArrayList<Task> parseItems(JSONObject resp) throws Exception {
        // getJSONArray throws when result is absent, so such a response fails parsing instead of
        // giving an empty list.
        JSONArray jsonArray = resp.getJSONArray("result");
        return JsonMapper.fromJsonArray(jsonArray, Task.class);
    }

    @Override
    public void loadData(DataCallback callback) {
        ApiClient.httpPostLog(getActivity(), "services/manage/task_list", null, false, callback);
    }

    @Override
    public void applyData() {
        super.applyData();

        // 初始化消息的选中状态。
        Map<String, Boolean> states = new HashMap<String, Boolean>();
        // Keyed by mission id, so tasks sharing an id share one checked state. All start unchecked
        // each time data is applied.
        for (Task t : (List<Task>) items) {
            states.put(t.getMissionId(), false);
        }
        ((TaskAdapter) adapter).setCheckedStates(states);

        // 创建底栏。
        View bottomBar = buildBottomBar(items);
        // measure(0, 0) passes unspecified specs, so the bar reports its natural height, which
        // becomes the popup's fixed height.
        bottomBar.measure(0, 0);
        int barHeight = bottomBar.getMeasuredHeight();
        // The popup is only created here, not shown. dismissBottomBar dismisses it, so that method
        // must not run before applyData has. The later setFocusable(false) overrides the focusable
        // true given here.
        bottomBarPopup = new PopupWindow(bottomBar, LayoutParams.MATCH_PARENT,
                barHeight, true);
        bottomBarPopup.setOutsideTouchable(false);
        bottomBarPopup.setFocusable(false);
        bottomBarPopup.setBackgroundDrawable(new BitmapDrawable());

        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleRes(R.string.messagecenter_txt_title);

        // With an empty list, the Edit title button is not set up.
        if (items.size() > 0) {
            activity.setRightTextButtonRes(R.string.messagecenter_btn_edit,
                    new MessageMenuClickListener(this));
        }
    }

    @Override
    public void onListReady() {
        setEmptyTextRes(R.string.messagecenter_empty_msg);
    }

    /**
     * 创建隐藏的底部操作栏。
     * @param items 消息列表。
     * @return 底栏的View对象。
     */
    private View buildBottomBar(final List<Task> items) {
        // 底栏布局。
        View barView = getActivity().getLayoutInflater().inflate(R.layout.msg_center_bottom_bar, null);
        // 底栏按钮。
        Button markButton = (Button) barView.findViewById(R.id.msg_center_bar_mark);
        Button deleteButton = (Button) barView.findViewById(R.id.msg_center_bar_del);
        Button selectAllButton = (Button) barView.findViewById(R.id.msg_center_bar_all);
        Button cancelButton = (Button) barView.findViewById(R.id.msg_center_bar_cancel);
        // 与底栏联动的消息监听器。
        MessageActionBinder listener = new MessageActionBinder(this, selectAllButton, items,
                markButton, deleteButton, cancelButton);
        ((TaskAdapter) this.adapter).setListener(listener);
        return barView;
    }

    /**
     * 请求关闭消息。
     * @param missionIdOfReadMsg 消息的标识符。
     */
    void requestCloseMission(String missionIdOfReadMsg) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("missionId", missionIdOfReadMsg);
        // A successful close is handled by MessageCenterRefreshCallback; a click report below uses
        // MessageCenterReloadCallback instead.
        ApiClient.httpPost(getActivity(), "services/manage/close_mission", params,
                true, new MessageCenterRefreshCallback(this));
    }

    /**
     * 上报消息的点击。
     * @param missionIdOfReadMsg 消息的标识符。
     */
    void requestClickMission(String missionIdOfReadMsg) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("missionId", missionIdOfReadMsg);
        ApiClient.httpPost(getActivity(), "services/manage/click_mission", params,
                true, new MessageCenterReloadCallback(this));
    }

    /**
     * 取消消息的编辑和选择。
     */
    final void dismissBottomBar() {
        // 清空任务列表的缓存。
        UserCacheDataSource.clearTaskListCache();
        // 重新计算未读消息数量。
        NotificationInfoManager.getInstance().requestNotification(getActivity());
        // 取消底栏。
        bottomBarPopup.dismiss();
        // 重新加载消息列表。
        loadPage(false);
    }

    public TaskAdapter newListAdapter(){
        TaskAdapter result = new TaskAdapter(getActivity(), new ArrayList<Task>());
        return result;
    }



}
