package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * HTML-1, CT-1, AH-1: the server's page for "H_sevom" (opened from home), the statistics chart
 * and the owner's room music, both opened from the chat room's menu.
 */
public class PagesTest extends JobTest {
    private static final String DONE = "انجام شد";
    private HttpServer files;

    @After
    public void stopFileHost() {
        if (files != null) files.stop(0);
    }

    /** Opens home, clicks the H_sevom text and returns the intent it sends for the page screen. */
    private Intent pageIntent(boolean waitForHome) {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        home.findViewById(R.id.tvsevom).performClick();
        if (waitForHome) waitFor(() -> home.userIdText.getText().length() > 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** What the screen's WebView shows: the page at the address it was given. */
    private static String shown(Activity screen) throws IOException {
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void hSevomShowsTheOwnersPage() throws IOException {
        chat.pages.put("H_sevom", "<h1>صفحه سوم</h1>");

        html screen = Robolectric.buildActivity(html.class, pageIntent(false)).setup().get();

        assertEquals("<h1>صفحه سوم</h1>", shown(screen));
    }

    @Test
    public void pageRefusalIsToasted() {
        Intent intent = pageIntent(true);
        me.token = "revoked";
        Robolectric.buildActivity(html.class, intent).setup();

        waitFor(() -> "کاربر شناخته نشد".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chartShowsTheChatsFigures() throws IOException {
        chat.addRoomMessage("table_payam2", "سلام");
        chat.addPm("5", "پیام");
        _02_chat room = ChatRoomTest.openRoom("علی");
        ChatRoomTest.menu(room, R.id.bchart);
        chart screen = Robolectric.buildActivity(chart.class, shadowOf(room).getNextStartedActivity()).setup().get();

        String page = shown(screen);
        assertTrue(page, page.contains("<td>users</td><td>2</td>"));
        assertTrue(page, page.contains("<td>table_payam2</td><td>1</td>"));
        assertTrue(page, page.contains("<td>pms</td><td>1</td>"));
    }

    // ---- the owner's music ----

    /** The owner's room, whose menu shows the music entry once home has loaded the owner. */
    private _02_chat ownersRoom() {
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        return ChatRoomTest.openRoom("مالک");
    }

    /** Opens ahang from the owner's room menu, enters the address and presses save. */
    private ahang setMusic(String address, boolean stop) {
        _02_chat room = ownersRoom();
        ChatRoomTest.menu(room, R.id.bahang);
        ahang screen = Robolectric.buildActivity(ahang.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.etahang)).setText(address);
        ((CheckBox) screen.findViewById(R.id.cbstop)).setChecked(stop);
        screen.findViewById(R.id.bsave).performClick();
        return screen;
    }

    /** An address on a host of the test's own: song.mp3 is there, anything else is not. */
    private String fileAddress(String name) throws IOException {
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/song.mp3", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        files.start();
        return "http://localhost:" + files.getAddress().getPort() + "/" + name;
    }

    @Test
    public void ownerSetsTheRoomsMusic() throws IOException {
        String address = fileAddress("song.mp3");
        ahang screen = setMusic(address, false);

        waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("song.mp3", ((TextView) screen.findViewById(R.id.tvfile)).getText().toString());
        assertEquals(address, chat.musicUrl);
        assertEquals("play", chat.musicStatus);
    }

    @Test
    public void missingFileIsNamedAndNotSent() throws IOException {
        TextView label = setMusic(fileAddress("gone.mp3"), false).findViewById(R.id.tvfile);

        waitFor(() -> label.getText().length() > 0);
        assertEquals("فایل وجود ندارد!gone.mp3", label.getText().toString());
        assertEquals("", chat.musicUrl);
    }

    @Test
    public void stopNeedsNoFile() {
        chat.musicStatus = "play";
        // The owner's room plays the music on the way to the music screen.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        setMusic("", true);

        waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("stop", chat.musicStatus);
    }

    @Test
    public void onlyTheOwnerSeesTheMusicEntry() {
        _02_chat mine = ChatRoomTest.openRoom("علی");
        mine.findViewById(R.id.bmenu).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bahang).getVisibility());

        ownersRoom().findViewById(R.id.bmenu).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.bahang).getVisibility());
    }
}
