/*
 * Exercises the Retrofit API client against the server TestServer starts: the ads config through
 * an asynchronous call, the pairing of two devices into one room, the undoing of that pairing by a
 * block, and the policy pages. Blocking calls run on a thread pool so that two devices can wait on
 * the server at the same time. Asynchronous callbacks arrive on the main looper, which the test
 * idles by hand.
 */
package com.welsafen.livevideocall;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welsafen.livevideocall.itemsmodels.AdsItem;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The app's API client against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * A cached pool is used because a pairing request blocks until a partner asks, so each pending
     * ask needs its own thread.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private ApiService api;

    @Before
    public void setUp() {
        // This must run before any request, since every test here talks to that server.
        TestServer.ensureStarted();
        api = ApiClient.getInstance().create(ApiService.class);
    }

    @Test
    public void adsConfigArrivesOnTheMainLooper() throws Exception {
        AtomicReference<AdsItem> got = new AtomicReference<>();
        api.getAds("com.welsafen.livevideocall").enqueue(new Callback<AdsItem>() {
            @Override
            public void onResponse(Call<AdsItem> call, Response<AdsItem> response) {
                // On Android, Retrofit posts callbacks to the main looper, and this assertion pins
                // that down for UI code that touches views in onResponse.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.set(response.body());
            }

            @Override
            public void onFailure(Call<AdsItem> call, Throwable t) {
                // Throwing here fails the test during the next idle() after a network or parsing
                // error, instead of letting the loop run out first.
                throw new AssertionError(t);
            }
        });
        // The loop runs up to 200 rounds of 25 ms, about 5 seconds in all. Each round idles the
        // main looper so that a queued callback runs on this thread.
        for (int i = 0; i < 200 && got.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(got.get().isStatus());
        assertEquals(1, got.get().getDataModel().getApp_version());
        assertTrue(got.get().getDataModel().getFull_screen().contains("/"));
    }

    @Test
    public void twoDevicesShareARoomUntilOneBlocksTheOther() throws Exception {
        String a = "test-a-" + System.nanoTime(), b = "test-b-" + System.nanoTime();
        // Device a is made to wait first, so b's request pairs with it and each answer names the
        // other device and the same room.
        Future<VideoCallUserItem> first = askAsFirst(a);
        VideoCallUserItem itemB = ask(b).get(10, SECONDS);
        VideoCallUserItem itemA = first.get(10, SECONDS);
        assertEquals(b, itemA.getUser_id());
        assertEquals(a, itemB.getUser_id());
        assertEquals(itemA.getRoom_id(), itemB.getRoom_id());

        // After a blocks b, the same sequence must not pair them: each device gets another partner
        // and another room.
        api.blockUser(a, b).execute();
        first = askAsFirst(a);
        itemB = ask(b).get(10, SECONDS);
        itemA = first.get(10, SECONDS);
        assertNotEquals(b, itemA.getUser_id());
        assertNotEquals(a, itemB.getUser_id());
        assertNotEquals(itemA.getRoom_id(), itemB.getRoom_id());
        // Two more devices take the rooms a and b wait in, so no later test pairs with them.
        ask("test-x-" + System.nanoTime()).get(10, SECONDS);
        ask("test-y-" + System.nanoTime()).get(10, SECONDS);

        // The demo video URL that b was handed must serve an MP4.
        assertEquals("video/mp4", load(itemB.getDemo_video()));
    }

    @Test
    public void policyPagesLoad() throws Exception {
        assertTrue(load(Constant.getPrivacyPolicyUrl()).startsWith("text/html"));
        assertTrue(load(Constant.getTermsOfServiceUrl()).startsWith("text/html"));
    }

    private Future<VideoCallUserItem> ask(String deviceId) {
        return pool.submit(() -> api.getVideoCallUser(deviceId, "NB-VideoCall", null, null).execute().body());
    }

    /** Asks until deviceId is the one waiting: an answer at once paired it with a device left waiting earlier. */
    private Future<VideoCallUserItem> askAsFirst(String deviceId) throws Exception {
        // An ask answered within 1.5 s was matched with a device that was already waiting, so it
        // is discarded. Up to 20 tries drain such leftovers until a request stays pending.
        for (int i = 0; i < 20; i++) {
            Future<VideoCallUserItem> answer = ask(deviceId);
            try {
                answer.get(1500, MILLISECONDS);
            } catch (TimeoutException waiting) {
                return answer;
            }
        }
        throw new AssertionError(deviceId + " never waited for a partner");
    }

    /** Loads url and answers its content type. */
    private static String load(String url) throws Exception {
        // The assertion message is the URL, so a failure names the page that did not return 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        assertTrue(connection.getInputStream().readAllBytes().length > 0);
        return connection.getContentType();
    }
}
