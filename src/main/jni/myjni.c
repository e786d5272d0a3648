/*
 * Native side of FlashScreen: the API and redirect URLs come from the Java system properties
 * app.api.url and app.redirect.url, "" when a property is unset.
 */
#include <jni.h>

static jstring getProperty(JNIEnv *env, const char *name)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID method = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return (jstring) (*env)->CallStaticObjectMethod(env, system, method,
			(*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_vn_belrotro_bigoclip_FlashScreen_getMessages(JNIEnv *env, jobject thiz)
{
	return getProperty(env, "app.api.url");
}

JNIEXPORT jstring JNICALL Java_vn_belrotro_bigoclip_FlashScreen_getUrl(JNIEnv *env, jobject thiz)
{
	return getProperty(env, "app.redirect.url");
}
