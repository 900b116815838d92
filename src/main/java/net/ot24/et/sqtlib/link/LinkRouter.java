/*
 * Turns ejump links from pages and messages into in-app actions. An action can open a screen, open
 * the main activity with a what extra naming a section, start an activity for a result, or show an
 * info dialog. handleEjumpLinkFrom lowercases the link and tests known prefixes in a fixed order
 * with substring search. Branches that need arguments pass the original link, from the matched
 * prefix on, to parseQueryParams. A false result tells the caller the text was not an ejump link,
 * so it can handle it another way.
 */
package net.ot24.et.sqtlib.link;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.GiftActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.VipnumActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.BalanceVThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.PackageVThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge.PackageInChargeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipExtendActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipUpdateActivity;
import net.ot24.et.sqtlib.ui.setting.other.CallStatistics;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalDetailActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

/**
 * Handle e-jump style links / actions
 * 
 */
@SuppressLint("DefaultLocale")
public class LinkRouter {
    
    
    /**
     * Uses the simple class name of the context as the source tag, for example MainActivity, which
     * the shop branches join with the link's own from value.
     */
    public static boolean handleEjumpLink(String link, Context context){
        return handleEjumpLinkFrom(link, context, context.getClass().getSimpleName());
    }

    /**
     * process special-scheme link "ejump://............."
     * 
     * @return true if the link is an ejump link and was processed, otherwise false
     */
    public static boolean handleEjumpLinkFrom(String link, Context context, String from) {
        // A link that StringUtils.isNotEmpty rejects returns false before anything else is
        // checked.
        if (!StringUtils.isNotEmpty(link) )
            return false;
        String lowerCaseLink = link.toLowerCase();
        
        // Any occurrence of ejump counts, not only a leading scheme. Matching is case-insensitive
        // because only the lowercase copy is searched, and every path below returns true.
        if (lowerCaseLink.indexOf("ejump") <0)
            return false;
        
        if (lowerCaseLink.indexOf("ejump://activity.prefer") >= 0) {
            context.startActivity(new Intent(context, ChargeAdvisoryActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.pay") >= 0) {
            // Pay, personal, task and dial all open the main activity and leave the choice of
            // section to the what extra it reads.
            Intent intent = new Intent(context, App.navigator.getMainActivityClass());
            intent.putExtra("what", "activity.pay");
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.persional") >= 0) {
            Intent intent = new Intent(context, App.navigator.getMainActivityClass());
            intent.putExtra("what", "activity.persional");
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.task") >= 0) {
            Intent intent = new Intent(context, App.navigator.getMainActivityClass());
            intent.putExtra("what", "activity.task");
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.registed") >= 0) {
            Intent intent = new Intent(context, RegisterManuActivity.class);
            intent.putExtra("what", "activity.task");
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.dial") >= 0) {
            Intent intent = new Intent(context, App.navigator.getMainActivityClass());
            intent.putExtra("what", "dial");
            context.startActivity(intent);
            return true;
        }else if (lowerCaseLink.indexOf("ejump://activity.recommed") >= 0) {
            context.startActivity(new Intent(context, RecommedTipActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.balance") >= 0) {
            context.startActivity(new Intent(context, BalanceVThreeActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.package.recommed") >= 0) {
            context.startActivity(new Intent(context, CallStatistics.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.package.extend") >= 0) {
            // The substring is cut from the original link rather than the lowercase copy, so
            // parameter values keep their case.
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://activity.package.extend"));
            Map<String, String> params = parseQueryParams(tempLink);
            // The context must be an Activity here, since it is cast to one to start for a result
            // with request code 222; any other context throws ClassCastException.
            Intent intent = new Intent(context, PackageInChargeActivity.class);
            // Missing parameters become null extras; for example ?pid=7&name=basic&extend=1 yields
            // pid 7, pname basic and extend 1.
            intent.putExtra("pid", params.get("pid"));
            intent.putExtra("pname", params.get("name"));
            intent.putExtra("extend", params.get("extend"));
            ((Activity) context).startActivityForResult(intent, 222);
            return true;
        }
        else if (lowerCaseLink.indexOf("ejump://activity.package.receive") >= 0) {
            context.startActivity(new Intent(context, GiftActivity.class));
            return true;
        }
        else if (lowerCaseLink.indexOf("ejump://activity.package") >= 0) {
            context.startActivity(new Intent(context, PackageVThreeActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.shop") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://activity.shop"));
            // The shop visit is reported before the screen opens.
            App.StatisticsReporter.reportEvent(context, "sqt092");
            Intent intent = new Intent(context, ShopLocalActivity.class);
            Map<String, String> params = parseQueryParams(tempLink);
            // Joins the caller's tag and the link's from value. With tag MainActivity and
            // ?from=banner the extra is MainActivity_banner; without a from parameter, string
            // concatenation makes it end in _null.
            intent.putExtra("from", from + "_" + (params.get("from")));
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.vip.setnum") >= 0) {
            context.startActivity(new Intent(context, VipnumActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.vip.update") >= 0) {
            // The vip update and vip extend branches both need an Activity context and share
            // request code 234.
            Intent intent = new Intent(context, VipUpdateActivity.class);
            ((Activity) context).startActivityForResult(intent, 234);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.vip.extend") >= 0) {
            Intent intent = new Intent(context, VipExtendActivity.class);
            ((Activity) context).startActivityForResult(intent, 234);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://activity.vip") >= 0) {
            context.startActivity(new Intent(context, Vip2VThreeActivity.class));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://localshop.detail") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://localshop.detail"));
            Intent intent = new Intent(context, ShopLocalDetailActivity.class);
            Map<String, String> params = parseQueryParams(tempLink);
            // The id is passed as the raw string from the link, or null if the link has none.
            intent.putExtra("id", params.get("id"));
            intent.putExtra("from", from + "_" + (params.get("from")));
            context.startActivity(intent);
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.vipinfo.mark") >= 0) {
            // The mark, skin and service dialogs fill the same four-row layout with fixed texts
            // and differ only in those texts and the title.
            View view = View.inflate(context, R.layout.view_vip_lv_declare, null);
            TextView ordinaryVipText = (TextView) view.findViewById(R.id.vip_new_text);
            TextView vip1Text = (TextView) view.findViewById(R.id.vip1_text);
            TextView vip2Text = (TextView) view.findViewById(R.id.vip2_text);
            TextView vip3Text = (TextView) view.findViewById(R.id.vip3_text);
            ordinaryVipText.setText("普通用户");
            vip1Text.setText("荣耀黄金（VIP1）");
            vip2Text.setText("璀璨钻石（VIP2）");
            vip3Text.setText("最强王者（VIP3）");
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle("VIP专属标志").setView(view));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.vipinfo.skin") >= 0) {
            View view = View.inflate(context, R.layout.view_vip_lv_declare, null);
            TextView ordinaryVipText = (TextView) view.findViewById(R.id.vip_new_text);
            TextView vip1Text = (TextView) view.findViewById(R.id.vip1_text);
            TextView vip2Text = (TextView) view.findViewById(R.id.vip2_text);
            TextView vip3Text = (TextView) view.findViewById(R.id.vip3_text);
            ordinaryVipText.setText("默认皮肤");
            vip1Text.setText("荣耀黄金皮肤（VIP1）");
            vip2Text.setText("璀璨钻石皮肤（VIP2）");
            vip3Text.setText("最强王者皮肤（VIP3）");
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle("VIP专属皮肤").setView(view));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.vipinfo.service") >= 0) {
            View view = View.inflate(context, R.layout.view_vip_lv_declare, null);
            TextView ordinaryVipText = (TextView) view.findViewById(R.id.vip_new_text);
            TextView vip1Text = (TextView) view.findViewById(R.id.vip1_text);
            TextView vip2Text = (TextView) view.findViewById(R.id.vip2_text);
            TextView vip3Text = (TextView) view.findViewById(R.id.vip3_text);
            ordinaryVipText.setText("普通客服");
            vip1Text.setText("客服组长（VIP1）");
            vip2Text.setText("运营专员（VIP2）");
            vip3Text.setText("产品经理（VIP3）");
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle("VIP专属客服").setView(view));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.vipinfo.package") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://dialog.vipinfo.package"));
            Map<String, String> params = parseQueryParams(tempLink);
            // Defaults for the four rows. Each vipN parameter present in the link replaces row N,
            // so ?vip2=8.8 changes only the third row.
            String[] status = { "无折扣", "9.8折（VIP1）", "9.5折（VIP2）", "9.0折（VIP3）" };

            String temp = params.get("vip0");
            String temp1 = params.get("vip1");
            String temp2 = params.get("vip2");
            String temp3 = params.get("vip3");
            if (temp != null) {
                status[0] = temp;
            }
            if (temp1 != null) {
                status[1] = temp1;
            }
            if (temp2 != null) {
                status[2] = temp2;
            }
            if (temp3 != null) {
                status[3] = temp3;
            }

            View view = View.inflate(context, R.layout.view_vip_lv_declare, null);
            TextView ordinaryVipText = (TextView) view.findViewById(R.id.vip_new_text);
            TextView vip1Text = (TextView) view.findViewById(R.id.vip1_text);
            TextView vip2Text = (TextView) view.findViewById(R.id.vip2_text);
            TextView vip3Text = (TextView) view.findViewById(R.id.vip3_text);
            ordinaryVipText.setText(status[0]);
            vip1Text.setText(status[1]);
            vip2Text.setText(status[2]);
            vip3Text.setText(status[3]);
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle("VIP套餐折扣").setView(view));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.vipinfo.diy") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://dialog.vipinfo.diy"));
            Map<String, String> params = parseQueryParams(tempLink);
            // Unlike the package dialog, rows default to empty, and the title comes only from the
            // link, so it is null when the link lacks one.
            String[] status = { "", "", "", "" };
            String title = params.get("title");
            String temp = params.get("vip0");
            String temp1 = params.get("vip1");
            String temp2 = params.get("vip2");
            String temp3 = params.get("vip3");
            if (temp != null) {
                status[0] = temp;
            }
            if (temp1 != null) {
                status[1] = temp1;
            }
            if (temp2 != null) {
                status[2] = temp2;
            }
            if (temp3 != null) {
                status[3] = temp3;
            }
            View view = View.inflate(context, R.layout.view_vip_lv_declare, null);
            TextView ordinaryVipText = (TextView) view.findViewById(R.id.vip_new_text);
            TextView vip1Text = (TextView) view.findViewById(R.id.vip1_text);
            TextView vip2Text = (TextView) view.findViewById(R.id.vip2_text);
            TextView vip3Text = (TextView) view.findViewById(R.id.vip3_text);
            ordinaryVipText.setText(status[0]);
            vip1Text.setText(status[1]);
            vip2Text.setText(status[2]);
            vip3Text.setText(status[3]);
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle(title).setView(view));
            return true;
        } else if (lowerCaseLink.indexOf("ejump://dialog.info") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://dialog.info"));
            Map<String, String> params = parseQueryParams(tempLink);
            // Title and msg are used as they appear in the link. parseQueryParams does no
            // decoding, so encoded characters stay encoded.
            String title = params.get("title");
            String msg = params.get("msg");
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
            App.DialogHelper.show(0, builder.setTitle(title).setMessage(msg).create());
            return true;
        } else if (lowerCaseLink.indexOf("ejump://browser.out") >= 0) {
            String tempLink = link.substring(lowerCaseLink.indexOf("ejump://browser.out"));
            Intent intent = new Intent(context, WebMessage.class);
            Map<String, String> params = parseQueryParams(tempLink);
            intent.putExtra("url", params.get("url"));
            context.startActivity(intent);
            return true;
        } else {
            // An ejump link with no known prefix shows the task_error toast and still returns
            // true, so the caller treats it as handled.
            AppLogger.showToast(AppUtils.getContext(), AppUtils.getContext().getString(R.string.task_error));
            return true;
        }
    }

    /**
     * Reads the query after the first ? into a map, keeping only pairs that split into exactly one
     * key and one value. For example, x?a=1&&b=2&c&d=4=5 gives only a=1 and b=2: the empty piece
     * is skipped, c has no value, and d=4=5 splits into three parts. A later duplicate key
     * overwrites an earlier one.
     */
    private static Map<String, String> parseQueryParams(String tempLink) {
        Map<String, String> map = new HashMap<String, String>();
        String keyValue[], parts[] = null;
        try {
            // A ? at index 0, or no ? at all, leaves the map empty.
            if ((tempLink.indexOf("?")) > 0) {
                parts = tempLink.split("\\?");
                // Text after a second ? is dropped. A link ending in ? splits into one piece, so
                // reading parts[1] throws; the catch below then returns whatever map was built so
                // far.
                if (parts[1] != null) {
                    parts = parts[1].split("&");
                    if (parts != null && parts.length > 0) {
                        for (int j = 0; j < parts.length; j++) {
                            if (!StringUtils.isNotEmpty(parts[j]))
                                continue;
                            keyValue = parts[j].split("=");
                            if (keyValue != null && keyValue.length == 2) {
                                map.put(keyValue[0], keyValue[1]);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Never null, so callers call get directly and receive null for absent keys.
        return map;
    }
}
