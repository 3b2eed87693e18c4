/*
 * The endpoints of StubServer, the stand-in for the app's backend written for this build: one small
 * handler each, working on the server's in-memory data. Amounts are in hundredths (fen), except
 * MoneyDetail's, which are yuan text ("150.00"); dates are millis.
 */
package stub.server;

import static stub.server.StubServer.list;
import static stub.server.StubServer.need;
import static stub.server.StubServer.number;
import static stub.server.StubServer.page;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Handler;

final class StubApi {
	private final StubServer server;

	private StubApi(StubServer server) {
		this.server = server;
	}

	/** Endpoint name (the path after .../v<version>/) to its handler. */
	static Map<String, Handler> endpoints(StubServer server) {
		StubApi a = new StubApi(server);
		Map<String, Handler> api = new HashMap<>();
		api.put("login", a::login);
		api.put("loginout", (p, acc) -> {
			server.sessions.remove(p.get("token"));
			return null;
		});
		api.put("updatePassWord/token", a::updatePassword);
		api.put("getOrderList/token", (p, acc) -> orderInfos(page(sorted(orders(acc, o -> true), "createDate"), p)));
		api.put("getDayOrderList/token", (p, acc) -> {
			LocalDate day = day(number(p, "dacreateDate"));
			return orderInfos(page(sorted(orders(acc, o -> verified(o) && day(o.getLongValue("validateDate")).equals(day)), "validateDate"), p));
		});
		api.put("getScan/token", (p, acc) -> a.detail(acc, order(acc, "orderNo", need(p, "orderNo"), "订单不存在")));
		api.put("updateOrderStatus/token", (p, acc) -> a.detail(acc, verify(order(acc, "orderNo", need(p, "orderNo"), "订单不存在"))));
		api.put("getCodeByDetails/token", a::verifyByCode);
		api.put("getBill/token", (p, acc) -> bills(acc));
		api.put("getDayNoAccountsOrderList/token", (p, acc) -> monthOrders(acc, p, false));
		api.put("getDayAccountsOrderList/token", (p, acc) -> monthOrders(acc, p, true));
		api.put("getEnterpriseByProducts/token", (p, acc) -> page(list(acc, "products").stream()
				.filter(s -> p.get("type") == null || s.getIntValue("productTypeInt") == number(p, "type")).collect(Collectors.toList()), p));
		api.put("getEnterpriseByDraws/token", (p, acc) -> moneyDetail(acc));
		api.put("getEnterpriseByApply/token", StubApi::applyWithdraw);
		api.put("activity/apply/token", (p, acc) -> {
			JSONObject apply = new JSONObject();
			apply.put("contentType", p.get("contentType"));
			apply.put("mobilenum", p.get("mobilenum"));
			apply.put("content", need(p, "content"));
			apply.put("createDate", now());
			StubServer.array(acc, "applies").add(apply);
			return null;
		});
		api.put("getUserInfoByMobilenum/token", (p, acc) -> {
			JSONObject c = find(list(server.data, "customers"), "mobilenum", need(p, "mobilenum"), "用户不存在");
			return a.fileUrls(pick(c, "name", "picUrl", "mobilenum"), "picUrl");
		});
		api.put("updateNeedsStatus/token", (p, acc) -> {
			find(list(server.data, "needs"), "needsId", need(p, "needsId"), "救援需求不存在").put("status", status(p, 1, 4));
			return null;
		});
		api.put("updateJiuyuanLat/token", (p, acc) -> {
			try {
				acc.put("jingdu", Double.parseDouble(need(p, "jingdu")));
				acc.put("weidu", Double.parseDouble(need(p, "weidu")));
			} catch (NumberFormatException e) {
				throw new Fail("坐标格式错误");
			}
			return null;
		});
		api.put("getOfflinePayList/token", (p, acc) -> {
			JSONObject payOrder = new JSONObject();
			payOrder.put("XXZF", page(sorted(list(acc, "offlinePays").stream().filter(o -> o.getIntValue("status") == 0)
					.collect(Collectors.toList()), "createDate"), p));
			return payOrder;
		});
		api.put("confirmOfflinePay/token", (p, acc) -> {
			JSONObject pay = find(list(acc, "offlinePays"), "id", String.valueOf(number(p, "orderNo")), "线下支付订单不存在");
			if (pay.getIntValue("status") != 0) {
				throw new Fail("该线下支付订单已确认");
			}
			pay.put("status", 1);
			return null;
		});
		api.put("getNeedsList/token", (p, acc) -> page(list(server.data, "needs"), p).stream()
				.map(n -> a.fileUrls((JSONObject) n.clone(), "pic", "audio")).collect(Collectors.toList()));
		api.put("getReserveList/token", (p, acc) -> page(list(acc, "reserves"), p));
		api.put("confirmReserve/token", (p, acc) -> {
			reserve(acc, p).put("status", 1);
			return null;
		});
		api.put("cancelReserve/token", (p, acc) -> {
			JSONObject reserve = reserve(acc, p);
			reserve.put("status", 2);
			reserve.put("cancelMsg", p.get("msg"));
			return null;
		});
		api.put("getJiuyuanList/token", (p, acc) -> page(list(server.data, "jiuyuans").stream()
				.filter(j -> j.getString("authors").equals(authors(p, acc))).collect(Collectors.toList()), p));
		api.put("updateJiuyuanStatus/token", (p, acc) -> {
			JSONObject jiuyuan = find(list(server.data, "jiuyuans"), "id", String.valueOf(number(p, "id")), "救援订单不存在");
			if (!jiuyuan.getString("authors").equals(authors(p, acc))) {
				throw new Fail("救援订单不存在");
			}
			jiuyuan.put("status", status(p, 1, 4));
			return null;
		});
		return api;
	}

	// ---- user

	private Object login(Map<String, String> p, JSONObject unused) {
		JSONObject acc = list(server.data, "accounts").stream()
				.filter(u -> u.getString("mobilenum").equals(p.get("mobilenum")) && u.getString("password").equals(p.get("password")))
				.findFirst().orElseThrow(() -> new Fail("手机号或密码错误"));
		acc.put("deviceToken", p.get("deviceToken"));
		acc.put("deviceType", p.get("deviceType"));
		String token = UUID.randomUUID().toString().replace("-", "");
		server.sessions.put(token, acc);
		return userInfo(acc, token);
	}

	private Object updatePassword(Map<String, String> p, JSONObject acc) {
		if (!acc.getString("password").equals(p.get("password"))) {
			throw new Fail("原密码错误");
		}
		if (!need(p, "newpassword").equals(p.get("repassword"))) {
			throw new Fail("两次输入的新密码不一致");
		}
		acc.put("password", p.get("newpassword"));
		return userInfo(acc, p.get("token"));
	}

	/** UserInfo: token, name, mobilenum, picUrl, authors, business_rongyun_token. */
	private JSONObject userInfo(JSONObject acc, String token) {
		JSONObject user = fileUrls(pick(acc, "name", "mobilenum", "picUrl", "authors", "business_rongyun_token"), "picUrl");
		user.put("token", token);
		return user;
	}

	// ---- orders

	private static List<JSONObject> orders(JSONObject acc, Predicate<JSONObject> filter) {
		return list(acc, "orders").stream().filter(filter).collect(Collectors.toList());
	}

	private static boolean verified(JSONObject order) {
		return order.getIntValue("status") != 0;
	}

	private static boolean settled(JSONObject order) {
		return order.getLongValue("statmentDate") != 0;
	}

	/** OrderInfos of one page: use = verified orders, unUse = the others. */
	private static JSONObject orderInfos(List<JSONObject> page) {
		JSONObject infos = new JSONObject();
		infos.put("use", page.stream().filter(StubApi::verified).map(StubApi::orderInfo).collect(Collectors.toList()));
		infos.put("unUse", page.stream().filter(o -> !verified(o)).map(StubApi::orderInfo).collect(Collectors.toList()));
		return infos;
	}

	private static JSONObject orderInfo(JSONObject order) {
		return pick(order, "orderNo", "type", "typeName", "fullmoney", "createDate", "validateDate");
	}

	/** OrderDetail, with the shop's name and address and the product picture. */
	private JSONObject detail(JSONObject acc, JSONObject order) {
		JSONObject detail = pick(order, "orderNo", "status", "money", "createDate", "validateDate", "statmentDate",
				"productName", "productType", "uname", "mobilenum", "couponsname");
		detail.put("enterpriseName", acc.getString("enterpriseName"));
		detail.put("address", acc.getString("address"));
		detail.put("picUrl", server.fileUrl("pic.png"));
		return detail;
	}

	private static JSONObject order(JSONObject acc, String key, String value, String notFound) {
		return find(list(acc, "orders"), key, value, notFound);
	}

	private static JSONObject verify(JSONObject order) {
		if (verified(order)) {
			throw new Fail("该订单已验证，不能重复验证");
		}
		order.put("status", 1);
		order.put("validateDate", now());
		return order;
	}

	/**
	 * Finds the order by its consumption code and verifies it. When the caller names an order
	 * (orderNo) and the code is another order's, that order is answered unverified, so the app can tell
	 * the code does not belong to the order it shows.
	 */
	private Object verifyByCode(Map<String, String> p, JSONObject acc) {
		JSONObject order = order(acc, "code", need(p, "code").trim(), "消费码不存在，请核对后重新输入");
		if (verified(order)) {
			throw new Fail("此消费码已使用");
		}
		String orderNo = p.get("orderNo");
		return detail(acc, orderNo == null || orderNo.equals(order.getString("orderNo")) ? verify(order) : order);
	}

	// ---- bills

	/** One MonthBill per month with verified orders (by validation date), newest first. */
	private static List<JSONObject> bills(JSONObject acc) {
		Map<YearMonth, List<JSONObject>> months = new TreeMap<>(Comparator.reverseOrder());
		for (JSONObject o : orders(acc, StubApi::verified)) {
			months.computeIfAbsent(YearMonth.from(day(o.getLongValue("validateDate"))), m -> new ArrayList<>()).add(o);
		}
		List<JSONObject> bills = new ArrayList<>();
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		months.forEach((month, orders) -> {
			List<Integer> everymoney = new ArrayList<>(Collections.nCopies(month.lengthOfMonth(), 0));
			List<Integer> everynum = new ArrayList<>(Collections.nCopies(month.lengthOfMonth(), 0));
			long fullmoney = 0, accountfullmoney = 0;
			int accountOrder = 0;
			for (JSONObject o : orders) {
				int i = day(o.getLongValue("validateDate")).getDayOfMonth() - 1;
				everymoney.set(i, everymoney.get(i) + o.getIntValue("fullmoney"));
				everynum.set(i, everynum.get(i) + 1);
				fullmoney += o.getLongValue("fullmoney");
				if (settled(o)) {
					accountOrder++;
					accountfullmoney += o.getLongValue("fullmoney");
				}
			}
			List<JSONObject> yarray = new ArrayList<>();
			for (int d = month.lengthOfMonth(); d >= 1; d--) {
				if (everynum.get(d - 1) > 0) {
					JSONObject dayBill = new JSONObject();
					dayBill.put("damonth", month.toString());
					dayBill.put("everyday", month.atDay(d).equals(today) ? "今天" : String.valueOf(d));
					dayBill.put("everydaySize", everynum.get(d - 1));
					dayBill.put("everydayMoney", everymoney.get(d - 1));
					dayBill.put("dacreateDate", String.valueOf(startOf(month.atDay(d))));
					yarray.add(dayBill);
				}
			}
			JSONObject bill = new JSONObject();
			bill.put("month", String.valueOf(month.getMonthValue()));
			bill.put("ymcreateDate", String.valueOf(startOf(month.atDay(1))));
			bill.put("fullmoney", fullmoney);
			bill.put("orderCount", orders.size());
			bill.put("accountOrder", accountOrder);
			bill.put("accountfullmoney", accountfullmoney);
			bill.put("everymoney", everymoney);
			bill.put("everynum", everynum);
			bill.put("yarray", yarray);
			bills.add(bill);
		});
		return bills;
	}

	/** BillInfos of the month of dacreateDate: accounts = settled orders, noAccounts = verified, not settled. */
	private static JSONObject monthOrders(JSONObject acc, Map<String, String> p, boolean settled) {
		YearMonth month = YearMonth.from(day(number(p, "dacreateDate")));
		List<JSONObject> orders = sorted(orders(acc, o -> verified(o) && settled(o) == settled
				&& YearMonth.from(day(o.getLongValue("validateDate"))).equals(month)), "validateDate");
		JSONObject infos = new JSONObject();
		infos.put(settled ? "accounts" : "noAccounts", page(orders, p).stream().map(StubApi::orderInfo).collect(Collectors.toList()));
		return infos;
	}

	// ---- withdrawal: each settled order is not drawn (0), withdrawn (drawn 1) or asked for and frozen (drawn 2)

	private static long drawnSum(JSONObject acc, int drawn) {
		return orders(acc, o -> settled(o) && o.getIntValue("drawn") == drawn).stream().mapToLong(o -> o.getLongValue("fullmoney")).sum();
	}

	private static JSONObject moneyDetail(JSONObject acc) {
		JSONObject money = new JSONObject();
		money.put("mayWithdrawAmount", yuan(drawnSum(acc, 0)));
		money.put("freezeAmount", yuan(drawnSum(acc, 2)));
		money.put("yetWithdrawAmount", yuan(drawnSum(acc, 1)));
		money.put("withdrawCount", String.valueOf(acc.getIntValue("withdrawCount")));
		return money;
	}

	private static Object applyWithdraw(Map<String, String> p, JSONObject acc) {
		long may = drawnSum(acc, 0);
		BigDecimal asked;
		try {
			asked = new BigDecimal(need(p, "mayWithdrawAmount").trim()).movePointRight(2);
		} catch (NumberFormatException e) {
			throw new Fail("提现金额格式错误");
		}
		if (may <= 0) {
			throw new Fail("没有可提现的金额");
		}
		if (asked.compareTo(BigDecimal.valueOf(may)) != 0) {
			throw new Fail("提现金额与可提现金额不符");
		}
		orders(acc, o -> settled(o) && o.getIntValue("drawn") == 0).forEach(o -> o.put("drawn", 2));
		acc.put("withdrawCount", acc.getIntValue("withdrawCount") + 1);
		return moneyDetail(acc);
	}

	private static String yuan(long hundredths) {
		return BigDecimal.valueOf(hundredths, 2).toPlainString();
	}

	// ---- reservations, rescue

	/** The reservation of the id parameter, still waiting (status 0). */
	private static JSONObject reserve(JSONObject acc, Map<String, String> p) {
		JSONObject reserve = find(list(acc, "reserves"), "id", String.valueOf(number(p, "id")), "预约不存在");
		if (reserve.getIntValue("status") != 0) {
			throw new Fail("该预约已处理");
		}
		return reserve;
	}

	/** The authors parameter, or the account's own when it is not sent. */
	private static String authors(Map<String, String> p, JSONObject acc) {
		String authors = p.get("authors");
		return authors == null || authors.isEmpty() ? String.valueOf(acc.getString("authors")) : authors;
	}

	private static int status(Map<String, String> p, int min, int max) {
		long status = number(p, "status");
		if (status < min || status > max) {
			throw new Fail("状态不正确");
		}
		return (int) status;
	}

	// ---- helpers

	private static JSONObject find(List<JSONObject> items, String key, String value, String notFound) {
		return items.stream().filter(i -> value.equals(i.getString(key))).findFirst().orElseThrow(() -> new Fail(notFound));
	}

	/** A new object with those of the keys that the source has. */
	private static JSONObject pick(JSONObject source, String... keys) {
		JSONObject copy = new JSONObject();
		for (String key : keys) {
			if (source.containsKey(key)) {
				copy.put(key, source.get(key));
			}
		}
		return copy;
	}

	/** Turns the named file fields into absolute urls of the served files. */
	private JSONObject fileUrls(JSONObject item, String... keys) {
		for (String key : keys) {
			if (item.containsKey(key)) {
				item.put(key, server.fileUrl(item.getString(key)));
			}
		}
		return item;
	}

	/** Newest first by the given date. */
	private static List<JSONObject> sorted(List<JSONObject> items, String dateKey) {
		items.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(dateKey)).reversed());
		return items;
	}

	/**
	 * The real clock: Instant rather than System.currentTimeMillis, which Robolectric replaces with its
	 * own clock in the classes of its sandbox, where the tests start this server.
	 */
	private static long now() {
		return Instant.now().toEpochMilli();
	}

	private static LocalDate day(long millis) {
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static long startOf(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
