/*
 * Receives the server reply to the block request sent by BlockUserClickListener and ends the call.
 */
package app.ads;

import android.widget.Toast;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockUserCallback implements Callback<VideoCallUserItem> {
    public final TypeTwoVideoCallActivity activity;

    public BlockUserCallback(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    /**
     * A network failure is handled the same as a response: the call is hung up and the success
     * toast is shown.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<VideoCallUserItem> call, Throwable th) {
        this.activity.hangUp();
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<VideoCallUserItem> call, Response<VideoCallUserItem> response) {
        // The response status and body are not read, so an error reply from the server also ends
        // the call with the same toast.
        this.activity.hangUp();
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }
}
