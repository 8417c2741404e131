/*
 * Hosts one fragment from createFragment in container_fragment, titles the screen from
 * Intent.EXTRA_TITLE or the activity's own title, and hands the intent's URI and extras to the
 * fragment as arguments.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;

public abstract class SimpleSinglePaneActivity extends BaseActivity {
	private Fragment contentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_fragment);
		if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
			setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
		}
		// set the title on the action bar if title is provided
		String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
		setTitle(title == null ? getTitle() : title);

		// insert the content fragment into the framelayout or retrieve
		// previously created fragment if activity was recreated
		if (savedInstanceState == null) {
			contentFragment = createFragment();
			contentFragment.setArguments(extractIntentBundle(getIntent()));
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container_framelayout, contentFragment,
							"single_pane").commit();
		} else {
			contentFragment = getSupportFragmentManager().findFragmentByTag(
					"single_pane");
		}
	}

	abstract protected Fragment createFragment();

	/**
	 * BaseActivity.onCreate calls these before setContentView runs here, and both are left empty.
	 */
	@Override
	public void initView() {
		
	}

	@Override
	public void initData() throws ApiException {
		
	}
}
