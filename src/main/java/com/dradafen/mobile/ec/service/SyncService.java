package com.dradafen.mobile.ec.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dradafen.mobile.ec.bean.PackageInfoToCollect;
import com.dradafen.mobile.ec.config.NetworkDataSource;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录后在后台上报已安装的应用：取得需要采集的应用列表，上报本机已安装的那些，
 * 成功后记下已上报的列表版本
 */
public class SyncService extends IntentService {

	public SyncService() {
		super("SyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NetworkDataSource network = new NetworkDataSource(this);
		try {
			JSONObject appList = new JSONObject(network.loadWithDefaults("services/app_list", null, true));
			List<PackageInfoToCollect> packages = JsonMapper.fromJsonArray(appList.getJSONArray("packages"),
					PackageInfoToCollect.class);
			StringBuilder installed = new StringBuilder();
			PackageManager pm = getPackageManager();
			for (PackageInfoToCollect info : packages) {
				try {
					pm.getPackageInfo(info.packageName, 0);
					installed.append(info.id).append(',');
				} catch (PackageManager.NameNotFoundException e) {
					// 未安装
				}
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("appListVersion", appList.getString("appListVersion"));
			params.put("ids", installed.toString());
			network.loadWithDefaults("services/upload_app_list", params, true);
			PreferencesHelper.savePreference(this, "preferences_uploaded_app_list_version",
					Double.valueOf(appList.getString("appListVersion")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
