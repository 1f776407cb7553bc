/*
 * JNI side of AndroidBootstrap.nativeBootstrap: registers the module's Rhino binding with the
 * runtime, so that require('com.evmeto.socialshare') finds it.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_evmeto_socialshare_AndroidBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	jclass bindings = (*env)->FindClass(env, "org/appcelerator/kroll/runtime/rhino/KrollBindings");
	jclass binding = (*env)->FindClass(env, "com/evmeto/socialshare/AndroidModulePrototype");
	if (bindings == NULL || binding == NULL) {
		return;
	}
	jmethodID add = (*env)->GetStaticMethodID(env, bindings, "addExternalBinding", "(Ljava/lang/String;Ljava/lang/Class;)V");
	if (add != NULL) {
		(*env)->CallStaticVoidMethod(env, bindings, add, (*env)->NewStringUTF(env, "com.evmeto.socialshare"), binding);
	}
}
