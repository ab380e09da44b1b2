/*
 * Checks how BaseBeanObserver routes real server answers to its two callbacks. Probe records
 * whichever bean reaches onSuccess or onFailure, so each test can assert which callback fired and
 * with what code and message. The cases are a code-200 answer, a non-200 code, an HTTP error on
 * the stream, a rejected token and no network at subscribe time.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.prefs.UserPrefs;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;

/** The code rules of BaseBeanObserver, the observer every model's request goes through, on real answers. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObserverRulesTest extends AppTestCase {

    // Keeps the bean each callback received; a field left null means that callback never ran.
    static class Probe<T> extends BaseBeanObserver<T> {
        BaseBean<T> success, failure;

        Probe(Context context) {
            super(context, false);
        }

        @Override
        public void onSuccess(BaseBean<T> bean) {
            success = bean;
        }

        @Override
        public void onFailure(BaseBean<T> error) {
            failure = error;
        }
    }

    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void successOtherCodesAndStreamErrorsPickTheirCallback() {
        ApiService api = ApiClient.create(ApiService.class);
        // No await follows the subscriptions, so the test expects all three requests to have
        // called back by the time the assertions run.
        Probe ok = new Probe(app), refused = new Probe(app), broken = new Probe(app);
        api.getNotice().subscribe(ok);
        // Type 99 is one the server refuses with code 400, which must reach onFailure, not
        // onSuccess.
        api.getPlatByType(null, 99).subscribe(refused);
        // A route the server does not have: HTTP 404 reaches onError.
        api.getManualLocation("any", 1, 10).subscribe(broken);

        assertEquals(200, ok.success.getCode());
        assertNull(ok.failure);
        assertEquals(400, refused.failure.getCode());
        assertNull(refused.success);
        // Stream errors are turned into a failure bean with code 700 and a message that starts
        // with the service-error text.
        assertEquals(700, broken.failure.getCode());
        assertTrue(broken.failure.getMsg(), broken.failure.getMsg().startsWith("服务异常"));
        assertNull(broken.success);
    }

    @Test
    public void badTokenClearsPrefsFinishesScreensAndOpensLogin() {
        signIn("13800000021");
        ServiceAgreementActivity screen = launch(ServiceAgreementActivity.class);
        Probe probe = new Probe(screen);
        // An expired token is handled inside the observer: neither callback runs, the token is
        // cleared, the screen passed as context finishes and LoginActivity is started from it.
        ApiClient.create(ApiService.class).getUserInfo("expired").subscribe(probe);

        assertNull(probe.success);
        assertNull(probe.failure);
        assertEquals("", UserPrefs.getToken());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void offlineAtSubscribeFailsWith208WithoutRequest() {
        // With no active network at subscribe time the observer fails at once with code 208 and
        // toasts the same text it puts in the bean.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Probe probe = new Probe(app);
        ApiClient.create(ApiService.class).getNotice().subscribe(probe);

        assertEquals(208, probe.failure.getCode());
        assertEquals("暂无网络", probe.failure.getMsg());
        assertEquals("暂无网络", lastToast());
        assertNull(probe.success);
    }
}
