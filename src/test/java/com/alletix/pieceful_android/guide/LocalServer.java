package com.alletix.pieceful_android.guide;

import com.dorrorix.pieceful_android.lib.network.api.BaseApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Starts the local replacement of the tour operator's server (stubs/server) as a process for the tests, once per
 * test JVM, and points the app's base URL (Configs.BASE_URL) at it before the app's classes load.
 * {@link #restart()} gives a test class the server's data as shipped again, on the same port.
 */
public final class LocalServer {
    private static final String URL = "pieceful.base_url";
    private static final String PROCESS = "pieceful.test.server";
    private static final String DATA = "stubs/server/data";
    private static String dataDir = DATA;

    private static final long WAIT = 30_000_000_000L;
    private static final java.util.regex.Pattern SMS = java.util.regex.Pattern.compile("SMS code for (\\S+): (\\S+)");

    private LocalServer() {
    }

    /** The server's base URL, starting it when no server runs yet. */
    public static synchronized String start() {
        if (System.getProperties().get(PROCESS) == null) {
            int port = System.getProperty(URL) == null ? freePort() : Integer.parseInt(System.getProperty(URL).replaceAll(".*:(\\d+)/$", "$1"));
            launch(port);
            System.setProperty(URL, "http://127.0.0.1:" + port + "/");
            System.setProperty("pieceful.tripbook_url", System.getProperty(URL));
            System.setProperty("pieceful.google_map_url", System.getProperty(URL));
        }
        return System.getProperty(URL);
    }

    public static synchronized String restart() {
        return restart(DATA);
    }

    /** Restarts the server on the same port with the data of that folder (e.g. a changed copy of the shipped data). */
    public static synchronized String restart(String data) {
        Object running = System.getProperties().remove(PROCESS);
        if (running != null) {
            Process process = (Process) running;
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            dataDir = data;
            return start();
        } finally {
            dataDir = DATA;
        }
    }

    /**
     * The last SMS code the server printed for that phone ("": for any phone), waiting up to half a minute for it;
     * taken once (a later call waits for a new code), so a code sent for an earlier test is not used again.
     */
    public static String smsCode(String phone) throws InterruptedException {
        for (long end = System.nanoTime() + WAIT; System.getProperty(PROCESS + ".sms." + phone) == null && System.nanoTime() < end; ) {
            Thread.sleep(20);
        }
        return (String) System.getProperties().remove(PROCESS + ".sms." + phone);
    }

    /** The last feedback (JSON) the server got since the previous call, or null. */
    public static String takeFeedback() {
        return System.clearProperty(PROCESS + ".feedback");
    }

    /**
     * Runs the main looper, as the phone does, until the condition holds (answers from the server arrive on it), for
     * at most half a minute. The app's clock stands still meanwhile, so no timer of the app fires sooner on a slower machine.
     */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (long end = System.nanoTime() + WAIT; System.nanoTime() < end; Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("the app did not get there in time");
    }

    /** Makes one API call and runs the main looper until its handle got an answer; gives the answer. */
    public static Object call(java.util.function.Consumer<BaseApi.ApiHandle> call) throws Exception {
        final Object[] got = {null};
        call.accept(new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                got[0] = responseObj;
            }

            @Override
            public void loadFinish() {
            }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    /**
     * Forgets the app's singletons (database, account, API objects ...) that hold the previous test's Application:
     * Robolectric gives each test a new Application but keeps static fields. Call it in each test's @Before. First it
     * waits until no request or background work of an earlier test runs any more, and drops what that posted to the
     * main looper, so a late answer for the previous test never lands in this one.
     */
    public static void forgetSingletons() throws Exception {
        for (long end = System.nanoTime() + WAIT; busy() && System.nanoTime() < end; ) {
            Thread.sleep(20);
        }
        ((org.robolectric.shadows.ShadowPausedMessageQueue) org.robolectric.Shadows.shadowOf(
                android.os.Looper.getMainLooper().getQueue())).reset();
        // ButterKnife takes no click until the message it posts on a click has run; a test ending before that lost it
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        for (String name : new String[]{"com.dorrorix.pieceful_android.lib.common.DBTools.DBManager",
                "com.dorrorix.pieceful_android.lib.common.DBAppSetting.SharecodeTools",
                "com.dorrorix.pieceful_android.lib.AppManager",
                "com.dorrorix.pieceful_android.lib.common.tools.SaveImageTools",
                "com.dorrorix.pieceful_android.lib.common.tools.NaviHelp",
                "com.alletix.pieceful_android.guide.common.tools.NotifyTools",
                "com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper",
                "com.dorrorix.pieceful_android.lib.AccountManager"}) {
            Class<?> type = Class.forName(name);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** True while a thread other than this one runs the HTTP client or the app's code (e.g. a database write). */
    public static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (thread.getKey() != Thread.currentThread() && (type.startsWith("com.loopj.") || type.startsWith("com.dorrorix.")
                        || type.startsWith("com.alletix.") && !type.startsWith(LocalServer.class.getName()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void launch(int port) {
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process process = new ProcessBuilder(java, "stubs/server/GuideServer.java", String.valueOf(port), dataDir)
                    .redirectErrorStream(true).start();
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = out.readLine()) != null && !line.contains("listening")) {
                System.out.println("[server] " + line);
            }
            if (line == null) {
                throw new IllegalStateException("the local server did not start");
            }
            Thread echo = new Thread() {
                @Override
                public void run() {
                    try {
                        String l;
                        while ((l = out.readLine()) != null) {
                            System.out.println("[server] " + l);
                            java.util.regex.Matcher sms = SMS.matcher(l);
                            if (sms.find()) {
                                System.setProperty(PROCESS + ".sms." + sms.group(1), sms.group(2));
                                System.setProperty(PROCESS + ".sms.", sms.group(2));
                            } else if (l.startsWith("Feedback: ")) {
                                System.setProperty(PROCESS + ".feedback", l.substring(10));
                            }
                        }
                    } catch (Exception ignored) {
                        // the server ended
                    }
                }
            };
            echo.setDaemon(true);
            echo.start();
            System.getProperties().put(PROCESS, process);
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    process.destroy();
                }
            });
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
