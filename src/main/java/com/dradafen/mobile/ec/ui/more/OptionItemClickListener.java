/*
 * Routes taps on option list rows to actions of OptionActivity. Each row position from 0 to 8
 * opens a screen, a dialer or a web page, or runs an update check; any other position does
 * nothing. Two rows are started for a result, under request codes 41 and 5, so their replies
 * return to OptionActivity's onActivityResult.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.Intent;
import android.net.Uri;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.InviterActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.account.InviteFriendActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.util.RegexValidator;

class OptionItemClickListener implements OptionListAdapter.OnOptionClickListener {

  final OptionActivity activity;

  OptionItemClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(OptionBean item, int position) {
    // The switch keys on position alone and ignores item, so reordering the rows changes which
    // action each row runs.
    switch (position) {
    case 0:
      activity.startActivity(new Intent(activity,
          SecurityActivity.class).putExtra(SecurityActivity.optionExitParam, "dontneedexit"));
      break;

    case 1:
      // While noticeMode is -1 this row does nothing. Otherwise the current mode is passed as the
      // preselected index, where 0 is the SMS entry and 1 the WX entry of the array below.
      if (activity.noticeMode != -1) {
        Intent intent = new Intent(activity, MakeSingleChoiceActivity.class);
        intent.putExtra("param_title",
            activity.getString(R.string.option_trade_notification));
        intent.putExtra("param_current_index", activity.noticeMode);
        intent.putExtra("param_option_array", new String[] {
            activity.getString(R.string.option_trade_notification_sms),
            activity.getString(R.string.option_trade_notification_wx) });
        intent.putExtra("param_footer_content",
            activity.getString(R.string.option_trade_notification_info));

        activity.startActivityForResult(intent, 41);
      }

      break;

    case 2:
      activity.startActivity(new Intent(activity, FeedbackActivity.class));
      break;

    case 3:
      String phone =
          RegexValidator.stripCountryCode(activity.getString(R.string.customer_service_tel));
      // ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
      // call. The country code is stripped from the resource number first.
      Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
      activity.startActivity(phoneIntent);
      break;

    case 4:
      activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(
          WebViewActivity.EXTRA_TITLE, activity.getString(R.string.option_wx_service)).putExtra(
          WebViewActivity.EXTRA_LINK, BaseDataSource.onlineServiceUrl));
      break;

    case 5:
      activity.startActivityForResult(new Intent(activity, InviterActivity.class), 5);
      break;

    case 6:
      // The address is baseUrl joined directly to a path string from resources, with no separator
      // added here.
      activity.startActivity(new Intent(activity, InviteFriendActivity.class).putExtra(
          InviteFriendActivity.EXTRA_TITLE, activity.getString(R.string.inviter_web_txt_title)).putExtra(
          InviteFriendActivity.EXTRA_LINK,
          BaseDataSource.baseUrl + activity.getString(R.string.inviter_web_url)));
      break;

    case 7:
      activity.checkUpdate();
      break;
    case 8:
      activity.startActivity(new Intent(activity, AboutActivity.class));
      break;
    }
  }
}
