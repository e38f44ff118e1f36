/* native-lib: the server URLs for com.welsafen.livevideocall.Constant, all taken from one setting,
 * env LIVEVIDEOCALL_SERVER (default http://127.0.0.1:8765), the stand-in server on this machine. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring url(JNIEnv *env, const char *suffix) {
    const char *server = getenv("LIVEVIDEOCALL_SERVER");
    char buf[1024];
    if (server == NULL || *server == '\0') server = "http://127.0.0.1:8765";
    snprintf(buf, sizeof buf, "%s%s", server, suffix);
    return (*env)->NewStringUTF(env, buf);
}

#define URL_METHOD(name, suffix) \
    JNIEXPORT jstring JNICALL Java_com_welsafen_livevideocall_Constant_##name(JNIEnv *env, jclass cls) { \
        return url(env, suffix); \
    }

URL_METHOD(getSocketUrl, "")
URL_METHOD(baseUrlOfWebrtcFromJNI, "")
URL_METHOD(baseAppUrl, "/")
URL_METHOD(baseAdsUrl, "/")
URL_METHOD(getPrivacyPolicyUrl, "/privacy")
URL_METHOD(getTermsOfServiceUrl, "/terms")
