// The back end's stand-in, activity area: the user's bonuses (红包: activity/get_bonus_list) and
// receiving one into the cash account (activity/receive_bonus, confirmed with the trade password
// through TradeConfirm; the money is a 资金存入 in the trade query), and what the invite page shares
// (services/query_invite_friend_info, with its picture).
// Data: bonus.json - "bonuses" by custNo (bean Bonus fields; the dates as days from today:
// createdDaysAgo and validDays; receivedTime once received) and "invite" (the share's title,
// content - %s is the user's masked mobile number -, the page and the picture path).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.time.LocalDate;

public final class BonusApi {

	static final String KIND_RECEIVE = "bonus_receive";
	/** The share picture's path under the base url. */
	static final String INVITE_IMAGE = "images/share/invite.png";

	private BonusApi() {
	}

	static void register(StubServer server) {
		server.seed("bonus");
		server.handle("services/activity/get_bonus_list", BonusApi::bonusList);
		server.handle("services/activity/receive_bonus", BonusApi::receiveBonus);
		server.handle("services/query_invite_friend_info", BonusApi::inviteInfo);
		server.handleBytes(INVITE_IMAGE, "image/png", req -> png());
		TradeConfirm.action(KIND_RECEIVE, BonusApi::confirmReceive);
	}

	// ---- bonuses ----

	/** The user's bonuses still to be received, newest first, under "result" (bean Bonus). */
	static JsonObject bonusList(Request req) throws ApiError {
		JsonArray list = new JsonArray();
		JsonArray bonuses = bonuses(req.server(), req.custNo());
		for (int i = bonuses.size() - 1; i >= 0; i--) {
			JsonObject bonus = bonuses.get(i).getAsJsonObject();
			if (!bonus.has("receivedTime") && !expired(bonus)) {
				list.add(bean(bonus));
			}
		}
		JsonObject body = new JsonObject();
		body.add("result", list);
		return body;
	}

	/** bonusId and debit (its amount): leaves the bonus to be received after the trade password. */
	static JsonObject receiveBonus(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject bonus = receivable(req.server(), user, req.required("bonusId"));
		BigDecimal debit;
		try {
			debit = new BigDecimal(req.required("debit"));
		} catch (NumberFormatException e) {
			throw new ApiError(10002, "请求参数有误：debit");
		}
		if (debit.compareTo(Json.money(bonus, "debit")) != 0) {
			throw new ApiError(10002, "红包金额有误，请刷新后再领取");
		}
		JsonObject order = new JsonObject();
		order.addProperty("bonusId", Json.str(bonus, "bonusId"));
		String info = "领取" + Json.str(bonus, "bonusName") + "<br/>金额：<font color='#FF7F00'>"
				+ TradeApi.money(Json.money(bonus, "debit")) + "</font>元，存入现金宝";
		return TradeConfirm.pending(req, KIND_RECEIVE, order, info);
	}

	/** The bonus is received: its amount goes into the cash account, with a trade record. */
	static JsonObject confirmReceive(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject bonus = receivable(server, user, Json.str(order, "bonusId"));
		BigDecimal amount = Json.money(bonus, "debit");
		BigDecimal balance = TradeApi.addBalance(server, user, "领取红包", amount);
		bonus.addProperty("receivedTime", Json.now());
		JsonObject record = TradeApi.record(server, user, serialNo, TradeApi.TYPE_DEPOSIT, "领取红包", amount, "S");
		record.addProperty("remark", Json.str(bonus, "bonusName"));
		QueryApi.detail(record).addProperty("balance", balance);
		JsonObject body = new JsonObject();
		body.addProperty("info", "红包领取成功，" + TradeApi.money(amount) + "元已存入现金宝");
		return body;
	}

	// ---- invitations ----

	/** The share of the invite page (bean InviteFriendinfo): title, content, url and shareImg. */
	static JsonObject inviteInfo(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject invite = Json.obj(req.server().data("bonus"), "invite");
		String mobileNo = Json.str(user, "mobileNo");
		JsonObject body = new JsonObject();
		body.addProperty("title", Json.str(invite, "title"));
		body.addProperty("content", String.format(Json.str(invite, "content"),
				mobileNo.substring(0, 3) + "****" + mobileNo.substring(7)));
		body.addProperty("url", req.server().baseUrl() + Json.str(invite, "page") + "?inviter=" + Json.str(user, "custNo"));
		body.addProperty("shareImg", INVITE_IMAGE);
		return body;
	}

	// ---- helpers ----

	private static JsonArray bonuses(StubServer server, String custNo) {
		return Json.arr(Json.obj(server.data("bonus"), "bonuses"), custNo);
	}

	/** The user's bonus, not received and not expired, or 10002. */
	private static JsonObject receivable(StubServer server, JsonObject user, String bonusId) throws ApiError {
		JsonObject bonus = Json.find(bonuses(server, Json.str(user, "custNo")), "bonusId", bonusId);
		if (bonus == null) {
			throw new ApiError(10002, "红包不存在");
		}
		if (bonus.has("receivedTime")) {
			throw new ApiError(10002, "该红包已领取");
		}
		if (expired(bonus)) {
			throw new ApiError(10002, "该红包已过期");
		}
		if (AccountApi.cards(user).size() == 0) {
			throw new ApiError(55555, "您还未绑卡，请先去绑卡");
		}
		return bonus;
	}

	private static LocalDate created(JsonObject bonus) {
		return LocalDate.now().minusDays((long) Json.num(bonus, "createdDaysAgo"));
	}

	/** The last day it can be received. */
	private static LocalDate availDate(JsonObject bonus) {
		return created(bonus).plusDays((long) Json.num(bonus, "validDays"));
	}

	private static boolean expired(JsonObject bonus) {
		return availDate(bonus).isBefore(LocalDate.now());
	}

	private static JsonObject bean(JsonObject bonus) {
		JsonObject bean = new JsonObject();
		Json.copyStrings(bonus, bean, "bonusId", "bonusName", "bonusType", "bonusFrom", "summary");
		bean.addProperty("debit", Json.money(bonus, "debit").toPlainString());
		bean.addProperty("createTime", created(bonus).toString());
		bean.addProperty("availDate", availDate(bonus).toString());
		return bean;
	}

	/** The share picture: the app's orange with a white band. */
	private static byte[] png() {
		System.setProperty("java.awt.headless", "true");
		BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xFF, 0x7F, 0x00));
		g.fillRect(0, 0, 120, 120);
		g.setColor(Color.WHITE);
		g.fillRect(0, 50, 120, 20);
		g.dispose();
		return StubServer.png(image);
	}
}
