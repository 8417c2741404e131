/*
 * Collects the mission ids marked true in the checked-state map given by the binder and asks the
 * fragment to mark them via requestClickMission, or shows a short prompt toast when none are
 * marked.
 */
package com.dradafen.mobile.ec.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Iterator;
import java.util.Map;

class MessageMarkReadListener implements View.OnClickListener {
    final MessageActionBinder binder;
    final Map marks;

    MessageMarkReadListener(MessageActionBinder binder, Map marks) {
        this.binder = binder;
        this.marks = marks;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        String missionIds = "";

        Iterator<String> it = this.marks.keySet().iterator();
        while (it.hasNext()) {
            String missionId = it.next();
            // Values are unboxed after the cast, so each must be a non-null true or false.
            if ((Boolean) this.marks.get(missionId)) {
                missionIds = missionIds + missionId + ",";
            }
        }

        if (!TextUtils.isEmpty(missionIds)) {
            // Drops the trailing comma; marks {a=true, b=false, c=true} give "a,c," then "a,c", in
            // the map's iteration order.
            missionIds = missionIds.substring(0, missionIds.length() - 1);
            this.binder.fragment.requestClickMission(missionIds);
        } else {
            ToastUtil.showToast(this.binder.fragment.getActivity(), "请选择标记项", Toast.LENGTH_SHORT);
        }
    }
}
