/*
 * Stand-in for the handset's media Manager, not part of the game. MicroEmulator's own Manager
 * returns null for the tone device and for "audio/wav", and its WAV player starts playing on
 * setLoopCount and never plays again once at the end. This class takes its place on the class
 * path (stubs/ is compiled before the MicroEmulator jars) and hands each call on to MicroEmulator's
 * tone players, or to a javax.sound Clip for sampled sound.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.BasicPlayer;
import org.microemu.midp.media.audio.PCTone;
import org.microemu.midp.media.audio.PCTonePlayer;

public final class Manager
{
    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    private static final PCTone pcTone = new PCTone();

    // Tone device: a PCTonePlayer, whose "ToneControl" takes the sequence
    public static Player createPlayer(String locator) throws IOException, MediaException
    {
        if(!TONE_DEVICE_LOCATOR.equals(locator))
        {
            throw new MediaException("Unsupported locator: " + locator);
        }
        return new PCTonePlayer();
    }

    // Sampled sound: the stream is read as a WAV, whatever name its type has
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
    {
        try
        {
            AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
            Clip clip = (Clip) AudioSystem.getLine(new DataLine.Info(Clip.class, audio.getFormat()));
            clip.open(audio);
            Player player = new ClipPlayer(clip);
            // The host closes it when the MIDlet ends
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        catch(UnsupportedAudioFileException | LineUnavailableException | IllegalArgumentException ex)
        {
            throw new MediaException(ex.toString());
        }
    }

    // note is a MIDI note number (69 is A4, 440 Hz); PCTone plays a frequency in Hz
    public static synchronized void playTone(int note, int duration, int volume) throws MediaException
    {
        pcTone.play(440.0 * Math.pow(2, (note - 69) / 12.0), duration, volume);
    }

    // A Clip under the handset's rules: the loop count is the number of plays, stop() pauses, and
    // start() after the end of the media plays it again from the beginning
    private static final class ClipPlayer extends BasicPlayer implements LineListener
    {
        private final Clip clip;

        ClipPlayer(Clip clip)
        {
            this.clip = clip;
            clip.addLineListener(this);
        }

        public synchronized void start() throws MediaException
        {
            super.start();
            clip.loop(Math.max(getLoopCount(), 1) - 1);
        }

        public synchronized void stop() throws MediaException
        {
            super.stop();
            clip.stop();
        }

        // A stop while STARTED is the end of the media, not a call to stop()
        public void update(LineEvent event)
        {
            if(event.getType() == LineEvent.Type.STOP && getState() == STARTED)
            {
                clip.setFramePosition(0);
                setState(PREFETCHED);
            }
        }

        public void close()
        {
            clip.close();
            setState(CLOSED);
        }

        public String getContentType()
        {
            return "audio/x-wav";
        }

        public Control getControl(String type)
        {
            return null;
        }

        public Control[] getControls()
        {
            return new Control[0];
        }
    }
}
