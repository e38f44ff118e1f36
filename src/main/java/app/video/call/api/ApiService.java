package app.video.call.api;

import com.welsafen.livevideocall.itemsmodels.AdsItem;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's API (stubs/server/server.js answers it on this machine).
 */
public interface ApiService {

    @GET("ads")
    Call<AdsItem> getAds(@Query("package") String packageName);

    /** Asks for a partner: the answer names the room and, once paired, the partner's user id. */
    @FormUrlEncoded
    @POST("pair")
    Call<VideoCallUserItem> getVideoCallUser(@Field("device_id") String deviceId,
                                             @Field("app_name") String appName,
                                             @Field("last_call_duration") String lastCallDuration,
                                             @Field("last_user_id") String lastUserId);

    @GET("user")
    Call<VideoCallUserItem> getVideoCallUser(@Query("user_id") String userId);

    /** deviceId blocks userId: the two are not paired again. */
    @FormUrlEncoded
    @POST("block")
    Call<VideoCallUserItem> blockUser(@Field("user_id") String userId, @Field("device_id") String deviceId);
}
