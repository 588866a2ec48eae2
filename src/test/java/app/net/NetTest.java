/*
 * Drives the app's request and converter classes against an in-process HttpServer on a free local
 * port, started before and stopped after each test. One handler answers every path: it records
 * each request's Cookie header and body length, replies with a JSON user, and varies only for
 * /moved (307 to /upload), /login (sets a session cookie) and /missing (404 with a text body).
 * Tests build a request with Api and Call, adapt it with a converter, block for the first value,
 * then check the value, the thrown error, the progress events or what the handler recorded.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.net.adapter.ApiClient;
import app.net.adapter.CallBuilder;
import app.net.converter.ErrorResponseConverter;
import app.net.converter.TypedResponseConverter;
import app.net.core.ErrorHandler;
import app.net.entity.ProgressEvent;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.d.RxHttpInitializer;

/** The app's network layer as set up by App at start, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /**
     * Empty subclasses that give the generic ApiClient and CallBuilder concrete self-types; Call
     * only hands its Api to the CallBuilder constructor.
     */
    static class Api extends ApiClient<Api> {
    }

    static class Call extends CallBuilder<Api, Call> {
        Call(Api api) {
            super(api);
        }
    }

    /**
     * Field names match the JSON keys the handler sends, name and age.
     */
    static class User {
        String name;
        int age;
    }

    private HttpServer server;
    private String base;
    private final List<String> cookiesSeen = new ArrayList<>();
    private final List<Integer> bodySizes = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // String.valueOf turns a missing header into "null", so the list keeps exactly one
            // entry per request and index n is the (n+1)th request.
            cookiesSeen.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            // The body is read in full, so the recorded length is what the server actually
            // received; the redirect test counts on this.
            bodySizes.add(exchange.getRequestBody().readAllBytes().length);
            byte[] body = "{\"name\":\"小明\",\"age\":7}".getBytes(StandardCharsets.UTF_8);
            int code = 200;
            if (path.equals("/moved")) {
                code = 307;
                exchange.getResponseHeaders().add("Location", "/upload");
            } else if (path.equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "session=abc123; Path=/; Max-Age=3600");
            } else if (path.equals("/missing")) {
                code = 404;
                body = "not here".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is sent up front, so the client gets a Content-Length matching the bytes
            // written below.
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private <T> T get(String path, Class<T> type) {
        // blockingFirst waits for the first value and rethrows a failure, which is why the error
        // tests catch the exception type directly.
        return new Call(new Api().url(base + path)).adapt(new TypedResponseConverter<T>(type)).blockingFirst();
    }

    @Test
    public void jsonBodyConvertsToTheRequestedType() {
        User user = get("/user", User.class);
        assertEquals("小明", user.name);
        assertEquals(7, user.age);
    }

    @Test
    public void failedResponseRaisesTheHttpError() {
        try {
            get("/missing", User.class);
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void errorConverterRaisesTheHandlersError() {
        IllegalStateException error = new IllegalStateException("bad answer");
        // The handler ignores the response and always fails with the same instance, so assertSame
        // proves the converter rethrows it unwrapped.
        ErrorHandler<User> handler = response -> new ErrorHandler.Failure(error);
        try {
            new Call(new Api().url(base + "/user")).adapt(new ErrorResponseConverter<>(handler)).blockingFirst();
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
    }

    @Test
    public void uploadReportsProgressUpToTheFullLength() {
        // The test needs more than one progress event, so the body is 200,000 bytes rather than a
        // few.
        byte[] data = new byte[200_000];
        PublishSubject<ProgressEvent> progress = PublishSubject.create();
        List<ProgressEvent> events = new ArrayList<>();
        progress.subscribe(events::add);
        Api api = new Api().url(base + "/upload").method("POST", RequestBody.create(data, MediaType.get("application/octet-stream")));
        new Call(api).adaptWith(new TypedResponseConverter<User>(User.class), null, progress).blockingFirst();
        assertTrue(events.size() > 1);
        // Each event must report a strictly higher percentage than the one before, so repeated
        // values fail the test.
        for (int i = 1; i < events.size(); i++) {
            assertTrue(events.get(i).getProgress() > events.get(i - 1).getProgress());
        }
        ProgressEvent last = events.get(events.size() - 1);
        assertEquals(100, last.getProgress());
        assertEquals(data.length, last.getCurrentSize());
        assertEquals(data.length, last.getTotalSize());
    }

    @Test
    public void redirectedUploadSendsTheWholeBodyAgain() {
        byte[] data = new byte[200_000];
        List<ProgressEvent> events = new ArrayList<>();
        PublishSubject<ProgressEvent> progress = PublishSubject.create();
        progress.subscribe(events::add);
        Api api = new Api().url(base + "/moved").method("POST", RequestBody.create(data, MediaType.get("application/octet-stream")));
        assertEquals("小明", new Call(api).adaptWith(new TypedResponseConverter<User>(User.class), null, progress).blockingFirst().name);
        // One entry for the POST to /moved and one for the repeated POST to /upload after the 307,
        // both the full 200,000 bytes.
        assertEquals(List.of(data.length, data.length), bodySizes);
        assertEquals(data.length, events.get(events.size() - 1).getCurrentSize());
    }

    @Test
    public void cookieIsSentBackAndKeptInItsFileAcrossClients() throws Exception {
        get("/login", User.class);
        get("/user", User.class);
        // Index 1 is the second request, the first after /login set the cookie.
        assertTrue(cookiesSeen.get(1).contains("session=abc123"));

        File file = new File(App.getInstance().getExternalCacheDir(), "RxHttpCookie");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("abc123"));
        // Initialising again builds the client anew; the third request still carries the session,
        // so the cookie must survive in the file.
        RxHttpInitializer.init(App.getInstance());
        get("/user", User.class);
        assertTrue(cookiesSeen.get(2).contains("session=abc123"));
    }

    @Test
    public void failedNetworkReadsTheCachedAnswer() {
        assertEquals("小明", get("/user", User.class).name);
        // With the server stopped the second call cannot be answered over the network, so the same
        // name must come from the answer cached by the first.
        server.stop(0);
        assertEquals("小明", get("/user", User.class).name);
    }
}
