/*
 * Runs the game's MIDlet headless under MicroEmulator and drives it by calling the menu's command
 * handler and the canvas' pointer handlers directly. The tests cover the menu, the difficulty
 * hand-off, round play, the error reset, the win lights and exit. Private state such as the
 * sequence, the userInput stack, the lock flag and the delay is read by reflection. The screen is
 * judged by one pixel of the off-screen buffer. Playback runs on the canvas' playThread, so each
 * step that starts a playback joins that thread before reading state, and exceptions from any
 * thread are gathered and checked after each test.
 */
package net.fenlaren.game.DGenius;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator as its host does, then drives it as a user: the menu's
 * commands, touches on the canvas at screen coordinates. What the game shows only on screen is
 * read from its fields or from the canvas' off-screen buffer.
 */
public class DGeniusTest
{
    // Um ponto dentro de cada área: código 1 Right, 2 Left, 3 Up, 4 Down
    private static final int[][] PADS = { null, {160, 65}, {60, 150}, {80, 60}, {180, 140} };

    /**
     * Filled from other threads by the default uncaught-exception handler, hence a synchronized
     * Vector; an empty list prints as [], which noThreadFailed expects.
     */
    private final List<Throwable> threadFailures = new Vector<Throwable>();
    private DGeniusMidlet midlet;
    private FormPrincipal menu;
    private DGeniusCanvas canvas;

    @Before
    public void startMidlet() throws Exception
    {
        // Exceptions on playback or emulator threads would otherwise only be printed; collecting
        // them lets noThreadFailed fail the test.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> threadFailures.add(e));
        // The system class loader makes the MIDlet's classes the test's own classes; under a
        // separate loader the cast to DGeniusMidlet below would fail.
        Headless.main(new String[] {"--appclassloader", "system", DGeniusMidlet.class.getName()});
        midlet = (DGeniusMidlet) MIDletBridge.getCurrentMIDlet();
        // Waits up to 100 × 20 ms = 2 s for the first screen, which the cast to FormPrincipal
        // needs.
        for(int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++)
        {
            Thread.sleep(20);
        }
        menu = (FormPrincipal) Display.getDisplay(midlet).getCurrent();
        // The canvas already exists before Play is chosen, and the same object is expected on
        // every Play.
        canvas = (DGeniusCanvas) field(midlet, "gameCanvas");
    }

    @After
    public void noThreadFailed()
    {
        assertEquals("[]", threadFailures.toString());
    }

    @Test
    public void menuShowsDifficultyAtNormal()
    {
        assertEquals("Marvok's Genius", menu.getTitle());
        ChoiceGroup choice = (ChoiceGroup) menu.get(0);
        assertEquals("Game difficulty", choice.getLabel());
        assertEquals(8, choice.size());
        assertEquals("Normal", choice.getString(choice.getSelectedIndex()));
    }

    @Test
    public void playHandsTheShownDifficultyToTheGame() throws Exception
    {
        // Expected delay per menu index; for example, index 7 gives 500, which
        // exitOnTheCanvasGoesBackToTheMenu checks again after a second Play.
        int[] delays = {1000, 1000, 1000, 700, 700, 600, 600, 500};
        ChoiceGroup choice = (ChoiceGroup) menu.get(0);
        for(int i = 0; i < delays.length; i++)
        {
            choice.setSelectedIndex(i, true);
            command("playCommand");
            assertShowing(canvas);
            // The choice's text is the failure message, so a wrong delay names its difficulty.
            assertEquals(choice.getString(i), delays[i], field(canvas, "delay"));
            assertEquals(i, field(canvas, "difficulty"));
        }
    }

    @Test
    public void playShowsTheGameCanvas() throws Exception
    {
        command("playCommand");
        assertShowing(canvas);
        assertScreen("backgroundImage");
    }

    @Test
    public void exitEndsTheMidlet() throws Exception
    {
        command("exitCommand");
        // A null context is taken as the MIDlet having ended.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void startPlaysOneNewStepThenUnlocksThePads() throws Exception
    {
        command("playCommand");
        touch(PADS[1]);
        assertTrue("pads locked before Start", userInput().isEmpty());
        startAndWait();
        assertEquals(1, sequence().size());
        // Steps are stored as the strings "1" to "4", the pad codes used as indexes into PADS.
        int step = Integer.parseInt((String) sequence().get(0));
        assertTrue(step >= 1 && step <= 4);
        assertEquals(false, field(canvas, "inputLocked"));
        assertScreen("backgroundImage");

        // Start durante a reprodução de uma rodada: uma reprodução só, e os pads travados
        touch(PADS[code(0)]);
        Thread playback = canvas.playThread;
        touch(new int[] {150, 280});
        touch(PADS[1]);
        // canvas.playThread may be another thread after Start was touched, so both threads are
        // joined before the counts are read.
        playback.join();
        canvas.playThread.join();
        // After a finished round these would be 2 and 1; size 1 and round 0 are what the test
        // expects after Start during playback.
        assertEquals(1, sequence().size());
        assertEquals(0, canvas.roundCount);
        assertEquals(false, field(canvas, "inputLocked"));
    }

    @Test
    public void rightPadsWinARoundAndGrowTheSequence() throws Exception
    {
        command("playCommand");
        startAndWait();
        String first = (String) sequence().get(0);
        // O vão entre Up e Left não é pad nenhum
        touch(new int[] {30, 103});
        // Abaixo do pad Right, na caixa dele
        touch(new int[] {150, 95});
        // Neither miss counts as an answer, so the round and the sequence stay as they were.
        assertEquals(0, canvas.roundCount);
        assertEquals(1, sequence().size());

        canvas.pointerPressed(PADS[code(0)][0], PADS[code(0)][1]);
        // Maps the pad code to the image drawn while that pad is held; index 0 is unused, as in
        // PADS.
        assertScreen(new String[] {null, "imageRight", "imageLeft", "imageUp", "imageDown"}[code(0)]);
        // The release position does not matter; the release alone completes the answer and counts
        // the round.
        canvas.pointerReleased(0, 0);
        assertScreen("imageCenter");
        assertEquals(1, canvas.roundCount);
        assertEquals(1, canvas.bestSequence);
        // Os pads ficam travados enquanto a sequência toca
        touch(PADS[code(0)]);
        assertEquals(1, canvas.roundCount);
        assertTrue(userInput().isEmpty());
        canvas.playThread.join();
        assertEquals(2, sequence().size());
        // The earlier step is kept and only one new step is pushed.
        assertEquals(first, sequence().get(0));

        // First answer of round two is recorded, but the round only counts after both steps.
        touch(PADS[code(0)]);
        assertScreen("backgroundImage");
        assertEquals(1, userInput().size());
        assertEquals(1, canvas.roundCount);
    }

    @Test
    public void wrongPadResetsTheGameAndLocksThePads() throws Exception
    {
        command("playCommand");
        startAndWait();
        touch(PADS[code(0)]);
        canvas.playThread.join();
        assertEquals(1, canvas.roundCount);
        int code0 = code(0);
        // code0 % 4 + 1 is always another pad: 1→2, 2→3, 3→4, 4→1.
        canvas.pointerPressed(PADS[code0 % 4 + 1][0], PADS[code0 % 4 + 1][1]);
        assertScreen("imageRight");
        assertEquals(0, canvas.roundCount);
        assertTrue(sequence().isEmpty());
        assertTrue(userInput().isEmpty());
        assertEquals(true, field(canvas, "inputLocked"));
        assertEquals(Player.STARTED, canvas.errorSound.getState());
        // Três vezes o som de erro, até o fim
        for(int i = 0; i < 100 && canvas.errorSound.getState() == Player.STARTED; i++)
        {
            Thread.sleep(20);
        }
        assertEquals(Player.PREFETCHED, canvas.errorSound.getState());
        // Even the pad that was right records nothing once the sound has ended.
        touch(PADS[code0]);
        assertTrue("pads locked after an error", userInput().isEmpty());

        // Sem o som de erro (o aparelho não criou o player), o erro zera o jogo do mesmo jeito
        canvas.errorSound = null;
        startAndWait();
        touch(PADS[code(0) % 4 + 1]);
        assertTrue(sequence().isEmpty());
        assertEquals(true, field(canvas, "inputLocked"));
    }

    @Test
    public void fourRoundsWinAtBaby() throws Exception
    {
        ((ChoiceGroup) menu.get(0)).setSelectedIndex(0, true);
        command("playCommand");
        startAndWait();
        // Round r answers the first r steps, and the playback after each round is joined before
        // the next.
        for(int round = 1; round <= 4; round++)
        {
            for(int i = 0; i < round; i++)
            {
                int[] pad = PADS[code(i)];
                canvas.pointerPressed(pad[0], pad[1]);
                // O último toque só é solto depois das luzes da vitória
                if(round < 4 || i < 3)
                {
                    canvas.pointerReleased(pad[0], pad[1]);
                }
            }
            canvas.playThread.join();
        }
        assertEquals(4, canvas.roundCount);
        assertEquals(true, field(canvas, "gameWon"));
        assertEquals(4, sequence().size());
        // Duas passagens de 11 luzes a 200 ms
        Thread.sleep(6000);
        assertScreen("backgroundImage");
        // Releasing the held last pad now must not draw a pad image.
        canvas.pointerReleased(PADS[code(3)][0], PADS[code(3)][1]);
        assertScreen("backgroundImage");
    }

    @Test
    public void exitOnTheCanvasGoesBackToTheMenu() throws Exception
    {
        ((ChoiceGroup) menu.get(0)).setSelectedIndex(7, true);
        command("playCommand");
        // Exit durante a reprodução: ela para sem destravar os pads
        touch(new int[] {150, 280});
        // Start is touched without waiting, so Exit arrives while this playback runs.
        Thread playback = canvas.playThread;
        touch(new int[] {50, 280});
        assertShowing(menu);
        playback.join();
        assertTrue(sequence().isEmpty());
        assertEquals(true, field(canvas, "inputLocked"));

        // Playing again restores the delay of the still-selected difficulty, and Start works
        // again.
        command("playCommand");
        assertShowing(canvas);
        assertEquals(500, field(canvas, "delay"));
        startAndWait();
        assertEquals(1, sequence().size());
    }

    // Display.setCurrent takes effect a moment later
    private void assertShowing(Displayable screen) throws InterruptedException
    {
        for(int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() != screen; i++)
        {
            Thread.sleep(20);
        }
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
    }

    private void startAndWait() throws InterruptedException
    {
        // The Start touch point; returns once the first playback has ended.
        touch(new int[] {150, 280});
        canvas.playThread.join();
    }

    private void touch(int[] point)
    {
        canvas.pointerPressed(point[0], point[1]);
        canvas.pointerReleased(point[0], point[1]);
    }

    private int code(int step) throws Exception
    {
        return Integer.parseInt((String) sequence().get(step));
    }

    private Stack sequence() throws Exception
    {
        return (Stack) field(canvas, "sequence");
    }

    private Stack userInput() throws Exception
    {
        return (Stack) field(canvas, "userInput");
    }

    private void command(String name) throws Exception
    {
        // Calls the handler with the menu's own private Command object, as the host does when the
        // user picks it.
        menu.commandAction((Command) field(menu, name), menu);
    }

    // A cor do canto (10,10) da tela identifica a última imagem de 240x240 desenhada
    private void assertScreen(String image) throws Exception
    {
        // offscreenBuffer is declared on GameCanvas, and getDeclaredField does not see inherited
        // fields, hence the explicit class.
        Image screen = (Image) field(canvas, GameCanvas.class, "offscreenBuffer");
        assertEquals(image, pixel((Image) field(canvas, image)), pixel(screen));
    }

    private static int pixel(Image image)
    {
        int[] rgb = new int[1];
        // Reads the 1×1 area at (10,10) as one ARGB int.
        image.getRGB(rgb, 0, 1, 10, 10, 1, 1);
        return rgb[0];
    }

    private static Object field(Object owner, String name) throws Exception
    {
        // Only fields declared on the object's own runtime class are found.
        return field(owner, owner.getClass(), name);
    }

    private static Object field(Object owner, Class type, String name) throws Exception
    {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
