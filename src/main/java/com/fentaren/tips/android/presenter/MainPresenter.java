/*
 * Fetches the startup configuration and persists it only when its updateTime differs from the one
 * saved last time. A changed result replaces the crypto public key through CryptoUtils. It also
 * writes each protocol link and service contact into the AppConfig2 preferences, storing the new
 * updateTime in the same edit. Unsuccessful results and HTTP errors leave every stored value as it
 * was, and the view is never called.
 */
package com.fentaren.tips.android.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.android.contract.MainContract;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;
import com.fentaren.tips.android.model.MainModel;

public class MainPresenter extends MainContract.Presenter<MainModel> {

    @Override
    public void loadConfig() {
        subscribe(getModel().fetchProtocolConfig(),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object t) {
                        saveProtocolConfig((HttpResult<PubAndProtocolConfigResult>) t);
                    }

                    public void saveProtocolConfig(HttpResult<PubAndProtocolConfigResult> response) {

                        // An unsuccessful HttpResult is dropped before getData is read.
                        if (!response.isSuccess()) {
                            return;
                        }
                        PubAndProtocolConfigResult object = response.getData();
                        SharedPreferences preferences = AppConfig2.getInstance().getPreferences();
                        // The empty default makes the first successful load after install differ
                        // and write everything, unless the server's updateTime is itself empty.
                        String tempTime = preferences.getString("rsa_and_protocol_updata_time", "");
                        if (!tempTime.equals(object.getUpdateTime())) {//如果更新时间不一致，表示内容不同
                            // The Base64 key text is decoded into a String before
                            // CryptoUtils.updatePublicKey receives it.
                            PubAndProtocolConfigResult.CustomSecretBean secretBean = object.getCustomSecret();

                            //更新rsa密钥
                            CryptoUtils.updatePublicKey(new String(Base64.decode(secretBean.getRtnPub().getBytes(), Base64.DEFAULT)));

                            //更新各种协议和url
                            PubAndProtocolConfigResult.ProtocolUrlBean bean = object.getProtocolUrl();
                            SharedPreferences.Editor editor = preferences.edit();
                            // The update time goes into the same edit as the links, so a later
                            // comparison only matches once the links for that time have been
                            // written.
                            editor.putString("apply_for_specialist_link", bean.getExpertApplyUrl())
                                    .putString("produce_suggestion_link", bean.getSlotsUrl())
                                    .putString("protocol_pay", bean.getPayProtocol())
                                    .putString("protocol_recharge", bean.getRechargeProtocol())
                                    .putString("protocol_regist", bean.getRegistProtocol())
                                    .putString("service_url", bean.getRechargeAfterSaleServiceUrl())
                                    .putString("service_phone", TextUtils.isEmpty(bean.getCustomServicePhone()) ? "" : bean.getCustomServicePhone())
                                    .putString("rsa_and_protocol_updata_time", object.getUpdateTime());
                            // apply changes the in-memory preferences at once and writes to disk
                            // in the background, so readers in this process see the new values
                            // immediately.
                            editor.apply();
                        }
                    }

                    // Errors are ignored, and the previously saved configuration stays in use.
                    @Override
                    public void onHttpError(HttpException exception) {

                    }
                });
    }

}
