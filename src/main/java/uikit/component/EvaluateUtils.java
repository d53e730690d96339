package uikit.component;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 从商店评价app的工具类
 */

public class EvaluateUtils {

    /**
     * 通过跳转到商店，直接跳转到app详情
     * @param context
     */
    public static void byIntentOpen(Context context) {
        // The id parameter is the calling app's own package, so the store opens this app's page.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the activity start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String nullText = context.getResources().getString(R.string.scoring_dialog_unable_to_score);
            ToastUtil.toastShow(context, nullText);
            e.printStackTrace();
        }
    }

    /**
     * findout the installed App Store
     * 本机已安装的应用商店 包名
     * @return
     */
    public static ArrayList<String> InstalledAPPs(Context context) {
        //需要筛选的应用商店包名
        ArrayList<String> MarketApps = new ArrayList<>();
        // With a non-null context these six names always lead the result in this order, whether
        // installed or not.
        MarketApps.add("com.oppo.market");//oppo应用商店
        MarketApps.add("com.xiaomi.market");//小米应用商店
        MarketApps.add("com.qihoo.appstore");//360应用商店
        MarketApps.add("com.wandoujia.phoenix2");//豌豆荚应用商店
        MarketApps.add("com.tencent.android.qqdownloader");//应用宝应用商店
        MarketApps.add("com.taptap");//taptap应用商店
        ArrayList<String> arrayList = new ArrayList<>();
        // A null context yields an empty list, not the fixed names.
        if(context == null){
            return arrayList;
        }
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.MAIN");
        // MAIN plus the APP_MARKET category matches the entry activities of installed app stores.
        localIntent.addCategory("android.intent.category.APP_MARKET");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> marketApps = packageManager.queryIntentActivities(localIntent, 0);
        int len = marketApps.size();
        for (int i = 0; i < len; i++){
            // A package name that cannot be read stays empty and is skipped below.
            String pkName = "";
            try {
                pkName = marketApps.get(i).activityInfo.packageName;
            }catch (Exception e){
                e.printStackTrace();
            }
            if(!TextUtils.isEmpty(pkName)){
                arrayList.add(pkName);
            }
        }
        //安装在本地的应用商店
        arrayList.removeAll(MarketApps);
        //本地已安装应用商店与筛选的商店合并
        MarketApps.addAll(arrayList);
        // For example, if the query finds the Xiaomi store and some other store X, the result is
        // the six fixed names followed by X.
        return MarketApps;
    }

    /**
     * 筛选安装在本地的应用商店
     * @param context
     * @param allApp 需要筛选应用商店的包名集
     * @return 返回筛选后在本地已安装的应用商店包名
     */
    public static ArrayList<String> SelectedInstalledAPPs(Context context, ArrayList<String> allApp) {
        ArrayList<String> installedAPPList = new ArrayList<>();
        // A null context or a null or empty input list gives an empty result.
        if(context == null || allApp == null || allApp.size() == 0){
            return installedAPPList;
        }
        PackageManager pkManager = context.getPackageManager();
        List<PackageInfo> pkgList = pkManager.getInstalledPackages(0);
        //查询到的真实集
        int size = pkgList.size();
        //需要筛选的集
        int length = allApp.size();

        // The output keeps the order of allApp, and each name is compared against every installed
        // package.
        for (int i = 0; i < length; i++){
            String allAppPKName = "";
            allAppPKName = allApp.get(i);
            for (int j = 0; j < size; j++){
                String pkgName = "";
                PackageInfo packageInfo = pkgList.get(j);
                try {
                    pkgName = packageInfo.packageName;
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(TextUtils.isEmpty(pkgName)){
                    continue;
                }
                // The first match ends the inner scan; a match flagged as a system app is left
                // out, so a preinstalled store is dropped.
                if (pkgName.equals(allAppPKName)) {
                    // System，则会过滤掉
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        installedAPPList.add(pkgName);
                    }
                    break;
                }
            }
        }
        return installedAPPList;
    }

    /**
     * 跳转到已安装的应用商店
     * @param appPkg 应用商店的包名
     */
    public static void launchAppDetail(Context context, String pkg , String appPkg) {
        try {
            // An empty pkg returns silently, with no toast.
            if (TextUtils.isEmpty(pkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With appPkg set, only that store may handle the intent, and if it is absent,
            // startActivity throws and the toast below is shown; an empty appPkg lets any store
            // answer.
            if (!TextUtils.isEmpty(appPkg))
                intent.setPackage(appPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            String nullText = context.getResources().getString(R.string.scoring_dialog_unable_to_score);
            ToastUtil.toastShow(context, nullText);
            e.printStackTrace();
        }
    }
}
