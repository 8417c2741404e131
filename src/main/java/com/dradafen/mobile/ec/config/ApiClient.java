package com.dradafen.mobile.ec.config;

import android.content.Context;
import android.os.AsyncTask;

import com.dradafen.mobile.ec.json.ApiException;

import java.util.Map;

import org.json.JSONObject;

/**
 * 接口请求入口：在后台线程经由数据源（用户缓存 → 本地缓存 → 网络）取得数据，再在主线程回调
 */
public class ApiClient {

	/** 已绑定的银行卡数量，0 表示尚未绑卡；未知时为 1 */
	public static int bankCardCount = 1;

	/** 加载框被取消时通知请求方 */
	public interface LoadingCallback {
		void onCancel();
	}

	/**
	 * 请求接口，可使用缓存数据
	 *
	 * @param isPost true 为 POST 请求，false 为 GET 请求
	 */
	public static void httpPost(Context context, String resource, Map<String, Object> params, boolean isPost,
			DataCallback callback) {
		new RequestTask(context, resource, params, isPost, false, callback)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 请求接口，总是从网络取得最新数据，并刷新缓存
	 */
	public static void httpPostLog(Context context, String resource, Map<String, Object> params, boolean isPost,
			DataCallback callback) {
		new RequestTask(context, resource, params, isPost, true, callback)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	static class RequestTask extends AsyncTask<Void, Void, String> {
		final Context context;
		final String resource;
		final Map<String, Object> params;
		final boolean isPost;
		final boolean fresh;
		final DataCallback callback;
		ApiException error;

		RequestTask(Context context, String resource, Map<String, Object> params, boolean isPost, boolean fresh,
				DataCallback callback) {
			this.context = context;
			this.resource = resource;
			this.params = params;
			this.isPost = isPost;
			this.fresh = fresh;
			this.callback = callback;
		}

		@Override
		protected String doInBackground(Void... args) {
			NetworkDataSource network = new NetworkDataSource(context);
			LocalCacheDataSource localCache = new LocalCacheDataSource(network);
			UserCacheDataSource userCache = new UserCacheDataSource(localCache);
			try {
				if (!fresh) {
					return userCache.loadWithDefaults(resource, params, isPost);
				}
				String response = network.loadWithDefaults(resource, params, isPost);
				if (response != null) {
					localCache.cacheResponse(resource, response);
					userCache.cacheResponse(resource, response);
				}
				return response;
			} catch (ApiException e) {
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(String response) {
			if (callback == null) {
				return;
			}
			if (error == null && response == null) {
				error = new ApiException(10000);
			}
			if (error != null) {
				callback.onError(error.getCode(), error.getErrorMessage());
				return;
			}
			try {
				callback.onSuccess(new JSONObject(response));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
