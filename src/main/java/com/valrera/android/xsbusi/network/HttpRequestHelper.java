package com.valrera.android.xsbusi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.quateto.dtzbs.R;
import com.google.gson.JsonObject;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ShareP;
import com.valvavo.android.answer.utils.AcsAppAES;
import com.valvavo.android.answer.utils.CommonUtil;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.sdk.utils.IDT;
import com.valrera.android.sdk.utils.Panda;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.ProfitUtil;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.GameDataService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    private static final String CheckConfigResultJson = "{\"biddingOpen\":true,\"beforead\":100,\"afterad\":100,\"rewardpage\":100," +
            "\"adInterval\":0,\"interInterval\":10,\"floatOpen\":true,\"bannerOpen\":true,\"fullInterval\":40," +
            "\"splashOpen\":true,\"bonusOpen\":true,\"fakeFullInterval\":15," +
            "\"deepHours\":24,\"deepCPMHour\":24,\"busic\":\"HUAWEIN-182313,OPPON-182109,MIN-182313,VIVON-182313,YYB-182107\"," +
            "\"withdrawMode\":0,\"dayOnly\":false,\"logonLimit\":0,\"abMode\":2,\"dTInterval\":false," +
            "\"RTOpen\":false,\"RTDTPop\":false,\"RTLDPop\":false,\"RTCLPop\":false," +
            "\"anonn\":true,\"rewardTip\":8,\"GDTPOP\":true," +
            "\"isBuffer\":true,\"isInsertion\":true,\"insertionConfig\":\"60_30,160_20,1000000_10\"," +
            "\"isTabInsertion\":false,\"isDrawInsertion\":true,\"isTaskInsertion\":true,\"isAnswerInsertion\":true," +
            "\"channles\":\"MARKET-OPPO-01,MARKET-VIVO-01,MARKET-HUAWEI-01,MARKET-MI-01\",\"marketcity\":1,\"rnChannels\":\"OPPON-182117\"," +
            "\"realName\":2,\"realCity\":1,\"OPPOTrack\":false,\"OPPORandom\":100,\"OPPOKeyEvent\":false,\"OPPOLtv\":0," +
            "\"OPPOCpm\":0,\"OPPOArpu\":0,\"OPPODayOnly\":false,\"OPPODeepHour\":0," +
            "\"avgCpm\":true,\"optimizePop\":true,\"optimizeLuckyDraw\":false," +
            "\"isWithdrawalPrice\":false,\"mediation\":0" +
            "}";

    private static final String ConfigBizReport = "{\"code\":\"0\",\"msg\":\"success\",\"data\":" +
            "{\"amount\":\"$_AMOUNT_$\",\"antiTag\":0,\"nextLevelTitleCount\":10,\"huanChongStatus\":false," +
            "\"videoMultipleTag\":0," +
            "\"level\":0},\"timeStamp\":";

    private static final String ConfigChouJSON = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"rewards\":[" +
            "{\"rewardId\":1,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":1}," +
            "{\"rewardId\":2,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":3,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0.3}," +
            "{\"rewardId\":4,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":5,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":6,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":50}," +
            "{\"rewardId\":7,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":8,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":400}]," +
            "\"rewardLuckDrawCfg\":{\"first\":5,\"rate\":20," +
            "\"ncfg\":[" +
            "{\"times\":[-1,5],\"rate\":20},{\"times\":[6,10],\"rate\":30},{\"times\":[11,-1],\"rate\":50}" +
            "]" +
            "}" +
            "},\"timeStamp\":";

    private static final String ConfigV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"rewards\":[" +
            "{\"rewardId\":1,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":1}," +
            "{\"rewardId\":2,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":3,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0.3}," +
            "{\"rewardId\":4,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":5,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":6,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":50}," +
            "{\"rewardId\":7,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":8,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":400}]," +
            "\"rewardLuckDrawCfg\":{\"first\":5,\"rate\":20," +
            "\"ncfg\":[" +
            "{\"times\":[-1,5],\"rate\":20},{\"times\":[6,10],\"rate\":30},{\"times\":[11,-1],\"rate\":50}" +
            "]" +
            "}" +
            "},\"timeStamp\":";

    private static final String ReV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"level\":0," +
            "\"tipBarList\":[\"1.由于微信提现支付需实名制，非实名用户账号无法支持提现，请务必将提现微信号进行实名认证。\"," +
            "\"2.单笔提现金额最低0.3元，最高2000元。\"," +
            "\"3.提现申请通常1～3个工作日审核到账，请您耐心等待，体谅一下客服妹子。\"," +
            "\"4.0.3元是新人专享福利，每个账号可享受一次\"," +
            "\"5.如发现作弊、外挂等违规手段获取奖励，非常猜题有权判定奖励无效。\"," +
            "\"6.完成提现金额相应条件，方可进行提现，各提现金额完整提现条件请查看用户协议第9条。\"]," +
            "\"withdrawConfigs\":[" +
            "{\"id\":1,\"balance\":\"0.3\",\"info\":\"红包币余额3000\",\"redBeans\":3000,\"type\":1,\"residue\":-1,\"total\":1," +
            "\"daysUp\":0,\"tipBar1\":\"新人专享，累计答对5道题即可提现。\",\"totalDdays\":0,\"totalLevel\":0,\"daysLogin\":0}," +
            "{\"id\":2,\"balance\":\"300\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足300元，连续登录答题增加提现进度\"," +
            "\"totalDdays\":3,\"totalLevel\":30,\"daysLogin\":1}," +
            "{\"id\":3,\"balance\":\"500\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足500元即可提现\"," +
            "\"totalDdays\":10,\"totalLevel\":31,\"daysLogin\":0}," +
            "{\"id\":4,\"balance\":\"1000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足1000元即可提现\"," +
            "\"totalDdays\":15,\"totalLevel\":32,\"daysLogin\":0}," +
            "{\"id\":5,\"balance\":\"2000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足2000元即可提现\"," +
            "\"totalDdays\":0,\"totalLevel\":35,\"daysLogin\":0}]," +
            "\"balance\":\"0\",\"nextLevelTitleCount\":10,\"titleCountConfig\":\"80\"},\"timeStamp\":";

    private static final String ConfigV4ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{" +
            "\"reward1Cfg\":[" +
            "{\"times\":[1,1],\"reward\":[18,18]}," +
            "{\"times\":[2,5],\"reward\":[6,8]}," +
            "{\"times\":[6,10],\"reward\":[5,7]}," +
            "{\"times\":[11,15],\"reward\":[2,5]}," +
            "{\"times\":[16,20],\"reward\":[1,3]}," +
            "{\"times\":[21,30],\"reward\":[1,2]}," +
            "{\"times\":[31,40],\"reward\":[0.8,1.5]}," +
            "{\"times\":[41,50],\"reward\":[0.6,1.5]}," +
            "{\"times\":[51,90],\"reward\":[0.5,1]}," +
            "{\"times\":[91,105],\"reward\":[0.3,1]}," +
            "{\"times\":[106,140],\"reward\":[0.3,0.5]}," +
            "{\"times\":[141,-1],\"reward\":[0.1,0.3]}" +
            "]," +
            "\"antiConfig\":{\"dailyCount\":150,\"antiReward\":0.01,\"doubleValue\":1}," +
            "\"fullvideo\":25,\"playTime\":10," +
            "\"doublevalue\":[3,3]," +
            "\"reward5Cfg\":{\"first\":5,\"rate\":5,\"reward\":[1,2],\"forceCfgs\":[{\"times\":[-1,60],\"rate\":[5,5]},{\"times\":[61,160],\"rate\":[4,5]},{\"times\":[161,-1],\"rate\":[4,4]}]}," +
            "\"chaiCfg\":{\"reward\":[0.3,0.5],\"cd\":600}," +
            "\"dailyTaskReward\":[0.3,0.4]," +
            "\"achiveTaskReward\":[0.6,1.0,0.3,0.5,0.5,0.5,1.0,0.5,0.5,5.0,1.0,0.6,0.6,0.6,0.6,1.2,0.6,0.6,0.6,5.0,1.2,0.6,0.6,0.6,0.6,0.6,5.0,5.0,5.0,5.0]" +
            "},\"timeStamp\":";

    private static final String ConfigKfResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":[" +
            "{\"dfdrKfConfigChildResList\":[" +
            "{\"content\":\"答：目前仅支持微信提现\",\"question\":\"问：提现方式\"}," +
            "{\"content\":\"答：如果您抽取到了抽奖机会，在时间限制内，余额满足的情况下，即可进行提现，如系统判定您账号暂时为异常账号时，则需要您满足30级才可提现\",\"question\":\"问：抽奖提现说明\"}," +
            "{\"content\":\"答：一般您提交申请后，会进入后台审核，如判定您不存在任何异常行为，则会进行活动奖励发放，请您耐心等候相关结果，根据不同的行为，到账时间也各不一致。\",\"question\":\"问：提现到账时间\"}],\"questionItem\":\"提现问题\"}," +
            "{\"dfdrKfConfigChildResList\":[" +
            "{\"content\":\"答：您需要每天登录答题，达到才对题目数量要求，天数会自动累计，如未到达或期间中断，天数会清零。\",\"question\":\"问：如何连续登录?\"}," +
            "{\"content\":\"答：TAbbar 我的->设置->退出登录\",\"question\":\"问：如何退出当前账号?\"}," +
            "{\"content\":\"答：请核实您在当天/前一天是否答对了指定题目数（如：80题）\",\"question\":\"问：连续登录天数异常。\"}],\"questionItem\":\"登录问题\"}," +
            "{\"dfdrKfConfigChildResList\":[" +
            "{\"content\":\"答：异常情况包括但不限于使用多个设备登录同一账号，由此到账账号无法正常使用时，您需自行承担后果，巅峰答人有权保留最终解释权\",\"question\":\"问：账号异常\"}," +
            "{\"content\":\"答：TAbbar 我的->右上角(设置)->ID\",\"question\":\"问：如何查看自己ID?\"}," +
            "{\"content\":\"答：目前暂时不支持解绑功能，同一个微信只能在一个设备上进行登录\",\"question\":\"问：微信绑定账号问题\"}],\"questionItem\":\"账号问题\"}," +
            "{\"dfdrKfConfigChildResList\":[" +
            "{\"content\":\"答：在TAbbar 首页 答题页面上方可以看到 答题数 (及) 答对数\",\"question\":\"问：如何查看答题进度?\"}," +
            "{\"content\":\"答：详情请参考用户协议9.3条款，提现需满足协议中的目标。\",\"question\":\"问：游戏规则是什么？\"}," +
            "{\"content\":\"答：根据不同等级所需要答对的题目数也不一致。\",\"question\":\"问：答多少题可以升级？\"}," +
            "{\"content\":\"答：我们已收到您的意见与反馈，我们会酌情进行调整，感谢您的参与\",\"question\":\"问：答题条件太苛刻，能否调整?\"}," +
            "{\"content\":\"答：只有您在达成当天答对80题后，当天天数才会累计增加，我们已收到反馈，我们会对此进行样式调整。\",\"question\":\"问：累计登录天数有误？\"}," +
            "{\"content\":\"答：我们考虑到通关率等因素，所以将题目设置难度和重复度设置的较高，后续我们会根据不同的玩家群体展示不同的题目类型及难度\",\"question\":\"问：后面存在重复题目较多？\"}],\"questionItem\":\"游戏问题\"}" +
            "],\"timeStamp\":";

    private static final String ConfigTASKSHOW = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":null,\"amount\":\"1.00\",\"huanChongStatus\":false},\"timeStamp\":";

    private static final String ConfigBizReward = " {\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":\"$_BALANCE_$\",\"amount\":\"$_AMOUNT_$\",\"huanChongStatus\":false},\"timeStamp\":";

    private static final String ConfigTaskReward = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":\"$_BALANCE_$\",\"amount\":\"$_AMOUNT_$\",\"huanChongStatus\":false},\"timeStamp\":";

    private static final String ConfigChouReward = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"rewardType\":1,\"rewardValue\":\"6\",\"rewardId\":1980859," +
            "\"balance\":\"$_BALANCE_$\"},\"timeStamp\":";

    private static volatile float amount;

    public static void post(final String action, final String reqData, final RequestCallback callback){
        String path = "";
        String postUrl = "https://api.quizhost.example/svc/";
        String requestBody = reqData;
        Log.e("SONG-",   "action==" + action+">>>>reqData=="+reqData);

        boolean isV2=action.endsWith("dfdrAd/tkio/pay/v3");
        boolean isV4Num = action.endsWith("gate/num/v4");
        if(isV2||isV4Num){
            return;
        }

        if(action.endsWith("check/conf")){
            callback.onRequestOk(CheckConfigResultJson);
            return;
        }
        boolean isV3Wistd = action.endsWith("dfdr/gate/reportV3");
        if(isV3Wistd){
            ShareP.saveRightNum();
            int maxRightNum = ShareP.getRightNum();
            String template = "{\"code\":\"0\",\"msg\":\"success\",\"data\":" +
                    "{\"amount\":\"$_AMOUNT_$\",\"antiTag\":0,\"nextLevelTitleCount\":10,\"huanChongStatus\":false," +
                    "\"videoMultipleTag\":0," +
                    "\"level\":0},\"timeStamp\":" + System.currentTimeMillis() + "}";
            float amountValue = ProfitUtil.getProfit(1, maxRightNum, true) / 10000L;
            if (maxRightNum != 1) {
                amountValue = ProfitUtil.getProfit(1, maxRightNum, false) / 10000L;
            }
            amountValue = amountValue < 0.1f ? 0.1f : amountValue;
            //模拟存进内存里面
            amount += amountValue;

            String result = template.replace("$_AMOUNT_$", "" + amount);
            Log.e("SONG","bbbbbbb" + result);
            callback.onRequestOk(result);
            return;
        }else if (action.endsWith("dfdr/gate/reward")){
            try {
                JSONObject jsonObject = new JSONObject(reqData);
                float amountV = Float.parseFloat(jsonObject.getString("amountValue"));
                amountV = amountV < 0.1f ? 0.1f : amountV;
                String template = " {\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":\"$_BALANCE_$\",\"amount\":\"$_AMOUNT_$\",\"huanChongStatus\":false}," +
                        "\"timeStamp\":" + System.currentTimeMillis() + "}";

                String result = template.replace("$_BALANCE_$", "" + amount).replace("$_AMOUNT_$", "" + amountV);
                ShareP.saveProfit(amountV);
                Log.e("SONG","dddd" + result);
                Log.e("SONG","profit" + amountV);
                callback.onRequestOk(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }else if(action.endsWith("dfdr/logon/user")){

        }
        else if(action.endsWith("base/tv/config/v4")){
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                int i = 0;

                @Override
                public void run() {
                    if (i >= 10) {
                        timer.cancel();
                    } else {
                        i++;
                        callback.onRequestOk(ConfigV4ResultJson + System.currentTimeMillis() + "}");
                    }
                }
            }, 200, 200);
            return;
        }else if(action.endsWith("dfdr/rewardExplain/v2")){
            callback.onRequestOk(ReV2ResultJson + System.currentTimeMillis() + "}");
            return;
        } else if (action.endsWith("dtbsf/configs/v2")) {//新版抽奖：
            callback.onRequestOk(ConfigV2ResultJson + System.currentTimeMillis() + "}");
            return;
        } else if (action.endsWith("dfdr/redpack/chai/reward")) {//拆红包 接口  拆0.3 0.5元的红包的回调
            postUrl = "https://api.quizhost.example/biz/RewardChai";
        } else if (action.endsWith("dfdr/redpack/task/show")) {
            callback.onRequestOk(ConfigTASKSHOW + System.currentTimeMillis() + "}");
            return;
        } else if (action.endsWith("dfdr/redpack/task/reward")) {
            String template = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":\"$_BALANCE_$\",\"amount\":\"$_AMOUNT_$\",\"huanChongStatus\":false}," +
                    "\"timeStamp\":" + System.currentTimeMillis() + "}";
            try {
                JSONObject jsonObject = new JSONObject(reqData);
                float amountV = Float.parseFloat(jsonObject.getString("amountValue"));
                /**
                 * 判断是否翻倍
                 */
                if (LogInMmkv.getBoolean("is_play_task_reward")) {
                    LogInMmkv.put("is_play_task_reward", false);
                    amountV = (amountV * (1 + new Random().nextInt(5)));
                }
                amount += amountV;
                String result = template.replace("$_BALANCE_$", "" + amount).replace("$_AMOUNT_$", "" + amountV);
                ShareP.saveProfit(amountV);
                callback.onRequestOk(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        } else if (action.endsWith("dfdr/receive/v3")) {//抽奖结果查询
            String result = "{\"code\":\"0\",\"msg\":\"success\",\"data\":" +
                    "{\"rewardType\":1,\"rewardValue\":\"6\",\"rewardId\":1980859,\"balance\":\"$_BALANCE_$\"}," +
                    "\"timeStamp\":" + System.currentTimeMillis() + "}";
            result=result.replace("$_BALANCE_$", "" + ShareP.getProfit());
            Log.e("SONG aaaaa",result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");

                String rewardType = data.getString("rewardType");
                float  profit;
                if (ShareP.getProfit() > 280) {
                    Random r = new Random();
                   float csh= r.nextInt(9)+1 ;
                   profit = (float) (csh * 1.0 / 10);
                } else {
                    profit = new Random().nextInt(6) + 1;
                }
                if ( "1".equals(rewardType) ) {
                    //中红包
                            ShareP.saveProfit(profit);
                            // 保存一下幸运消息 给幸运布局用的
                            LogInMmkv.put("luck_reward_value", profit);
                    Log.e("SONG","profit" + profit);
                        }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onRequestOk(result);
            return;
        } else {
            if (action.contains("login/Wxlogin")) {
                postUrl = "https://api.quizhost.example/login/Wxlogin";
            } else if (action.endsWith("withdraw")) {
                JSONObject postData = new JSONObject();
                try {
                    postData.put("mch_appid", "WX_APP_ID_PLACEHOLDER");
                    postData.put("openid", SPUtil.getWxOpenID());
                    postData.put("amount", ServiceManager.getService(GameDataService.class).getAmountInt());
                    postData.put("desc", "提现");
                    postData.put("app_name", AppApplication.getContext().getString(R.string.app_name_release));
                    postData.put("user_name", UnityNative.getUserWxName());
                    postData.put("register_date", Integer.valueOf(getLongToDate(SPUtil.getAcsRegisterTimer())));
                    postData.put("mobile_brand", Build.BRAND);
                    postData.put("imei", "" + UtilsHelper.getImei(AppApplication.getContext()));
                    String encodedData = reporteDataWithdraw();
                    postData.put("withdraw_report", encodedData);
                    postData.put("phoneId", UnityNative.getPhoneID());
                    postData.put("userId", UnityNative.getPhoneID());
                    postData.put("pkg", AppApplication.getContext().getPackageName());
                    postData.put("vn", CommonUtil.getVersion(AppApplication.getContext()));
                    postData.put("channel", CommonUtil.getUmChannel(AppApplication.getContext()));

                    requestBody = postData.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                postUrl = "https://api.quizhost.example/biz/withdraw";
            } else {
                if (!action.contains("acs/login") && action.endsWith("dfdr/kfConfig/v2")) {
                    callback.onRequestOk(ConfigKfResultJson + System.currentTimeMillis() + "}");
                    return;
                }
                // remaining actions are appended to the base url
                path = action;
            }
        }


        final String finalPath = path;
        final String finalReqData = requestBody;
        final String finalPostUrl = postUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userAgent = "";
                    try {
                        userAgent = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(userAgent)) {
                    }
                    URL url = new URL(finalPostUrl + finalPath);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    //设置请求方式
                    connection.setRequestMethod("POST");
                    //读取超时 毫秒
                    connection.setReadTimeout(45 * 1000);
                    //连接超时 毫秒
                    connection.setConnectTimeout(45 * 1000);
                    connection.setRequestProperty("Connection", "keep-alive");
                    connection.setRequestProperty("X-Online-Host", url.getHost());
                    connection.setRequestProperty("x-ct-ETag", "answerv3");
                    connection.setRequestProperty("timestamp", System.currentTimeMillis() + "");
                    connection.setRequestProperty("Content-Type", "application/json");

                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(finalReqData.getBytes());
                    out.close();

                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while ((count = inputStream.read(buffer)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        inputStream.close();
                        bos.close();
                        final String resp = new String(bos.toByteArray());
                        Log.e("DOLL", "postUrl ----> " + finalPostUrl);
                        Log.e("DOLL", "resp ----> " + resp);

                        if (callback != null) {
                            callback.onRequestOk(resp);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRequestError();
                        }
                    }
                } catch (Exception e) {
                    try {
                        if (callback != null) {
                            callback.onRequestError();
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        }).start();
    }


    public static void postNoJson(String ac, final String reqDat, final RequestCallback callback){
        String baseUrl = "";
        Log.e("LogUtil", "其他的服务");
        if (ac.contains("sns/userinfo")) {
            ac = "access_token="+SPUtil.getWxTokenData()+"&openid="+ SPUtil.getWxOpenID();
            baseUrl = "https://api.weixin.qq.com/sns/userinfo?";
        }
        final String finalBaseUrl = baseUrl;
        final String finalAction = ac;
        final String finalPostUrl = "";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userAgent = "";
                    try {
                        userAgent = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(userAgent)) {
                    }
                    URL url = new URL(finalPostUrl + finalBaseUrl + finalAction);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    //设置请求方式
                    connection.setRequestMethod("POST");
                    //读取超时 毫秒
                    connection.setReadTimeout(45 * 1000);
                    //连接超时 毫秒
                    connection.setConnectTimeout(45 * 1000);
                    connection.setRequestProperty("Connection", "keep-alive");
                    connection.setRequestProperty("X-Online-Host",  url.getHost());
                    connection.setRequestProperty("x-ct-ETag", "answerv3");
                    connection.setRequestProperty("timestamp", System.currentTimeMillis() + "");

                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(reqDat.getBytes());
                    out.close();

                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while ((count = inputStream.read(buffer)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        inputStream.close();
                        bos.close();
                        final String resp = new String(bos.toByteArray());
                        if (callback != null) callback.onRequestOk(resp);
                    } else {
                        if (callback != null) callback.onRequestError();
                    }
                } catch (Exception e) {
                    try {
                        if (callback != null) callback.onRequestError();
                    } catch (Exception ignore) {
                    }
                }
            }
        }).start();
    }

    public interface RequestCallback {
        void onRequestOk(String reps);

        void onRequestError();
    }

    public static String getSign(String json,long ts){
        try{
            JSONObject jsonObject = new JSONObject(json);
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("timestamp", ts);
            Iterator iterator = jsonObject.keys();
            String key = null;
            while (iterator.hasNext()){
                key = (String)iterator.next();
                params.put(key, jsonObject.get(key) + "");
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Object> item :params.entrySet()){
                stringBuilder.append(item.getKey()).append(item.getValue());
            }
            return Panda.panda2(stringBuilder.toString());
        }catch (Exception e) {
            return "wszbd";
        }
    }

    public static String getLongToDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }
    //==============================================================================================

    //是否wifi代理
    public static boolean checkWifiProxy() {
        try {
            if (!isWifi()) return false;
            String proxyAddress = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            boolean switchFlag = !TextUtils.isEmpty(proxyAddress);
            if (switchFlag)
                Log.e("test", "proxyAddress=" + proxyAddress + "; proxyPort=" + proxyPort);
            return switchFlag;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    private static boolean isWifi() {
        ConnectivityManager con = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con == null) return false;
        //获取wifi网络信息状态
        NetworkInfo wifiinfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        /* != null 可能有点问题*/
        return wifiinfo != null && wifiinfo.getState() != null;
    }
    private static String reporteDataWithdraw() {
        JsonObject commonInfo = new JsonObject();
        commonInfo.addProperty("appCode", "");
        commonInfo.addProperty("vn", CommonUtil.getVersion( AppApplication.getContext()));
        commonInfo.addProperty("userId", SPUtil.getAcsRequestUserID());
        commonInfo.addProperty("oaid", IDT.getDeviceID( AppApplication.getContext()));
        commonInfo.addProperty("vc", Integer.valueOf(CommonUtil.getCurrentVersionCode()));
        commonInfo.addProperty("androidId", Settings.System.getString( AppApplication.getContext().getContentResolver(), "android_id"));
        commonInfo.addProperty("adSdk", Integer.valueOf(1000));
        commonInfo.addProperty("registerTime", SPUtil.getAcsRegisterTimer());
        commonInfo.addProperty("deVersion", new StringBuilder().append("Android").append(Build.VERSION.RELEASE).toString());
        commonInfo.addProperty("secret", SPUtil.getAcsSecret());
        commonInfo.addProperty("brand", Build.BRAND);
        commonInfo.addProperty("lv", ("V"+0));
        commonInfo.addProperty("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
        commonInfo.addProperty("requestTime", Long.valueOf(System.currentTimeMillis()));
        commonInfo.addProperty("model", Build.MODEL);


        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"commonInfo\":" + commonInfo);
        sb.append(",\"action\":" + "\"" + "take_money" + "\"");
        sb.append(",\"extendParam\":{\"event\":" +  "\"" + "take_money" + "\"" +",\"money\":" + "\"" + "0.30" + "\"}");
        sb.append("}");

        return AcsAppAES.encodeData(sb.toString(), "AES_KEY_16_BYTES");
    }
}
