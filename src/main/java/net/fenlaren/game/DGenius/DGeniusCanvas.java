/*
 * Runs a sequence-memory game on an off-screen buffer. run() replays every stored pad, then adds
 * one random pad from 1 to 4, and only then unlocks input. pointerPressed maps each touch to a pad
 * number and checks the input so far against the stored sequence. A mismatch resets the game, and
 * a full match either ends the game or calls start() for the next round. The sequence and
 * userInput stacks, inputLocked and playThread are shared by both threads, and playThread acts as
 * a token that retires older animation threads.
 */
package net.fenlaren.game.DGenius;

import java.io.IOException;
import java.util.Random;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class DGeniusCanvas extends GameCanvas implements Runnable
{

    // Construtor da classe
    public DGeniusCanvas(DGeniusMidlet midlet)
    {
        // Passing false keeps key events delivered to this canvas; the screen itself is driven by
        // pointer events.
        super(false);
        //creating sprites...
        try
        {
            // A failed load only prints the trace, so the image fields that were not yet assigned
            // stay null.
            backgroundImage = Image.createImage("/net/fenlaren/game/DGenius/img.png");
            imageRight = Image.createImage("/net/fenlaren/game/DGenius/R1.png");
            imageLeft = Image.createImage("/net/fenlaren/game/DGenius/L1.png");
            imageUp = Image.createImage("/net/fenlaren/game/DGenius/U1.png");
            imageDown = Image.createImage("/net/fenlaren/game/DGenius/D1.png");
            imageCenter = Image.createImage("/net/fenlaren/game/DGenius/centro.png");
            buttonStart = Image.createImage("/net/fenlaren/game/DGenius/bStart.png");
            buttonStartPressed = Image.createImage("/net/fenlaren/game/DGenius/bStartPressed.png");
            buttonExit = Image.createImage("/net/fenlaren/game/DGenius/bExit.png");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        setFullScreenMode(true);
        this.midlet = midlet;
        // The GameCanvas graphics draw into an off-screen buffer, so every drawImage below only
        // shows after a repaint().
        graphics = getGraphics();
        width = getWidth();
        height = getHeight();
        //draw background image
        graphics.setColor(0xd0d0d0);
        graphics.fillRect(0, 0, width, height);
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // Retangulo corners are inclusive, so this covers x 120 to 234 and y 260 to 313, with the
        // button image drawn at its top-left corner.
        startButtonArea = new Retangulo(120, 260, 234, 313); //Retângulo de seleção para o botão start
        graphics.drawImage(buttonStart, 120, 260, Graphics.TOP | Graphics.LEFT);
        exitButtonArea = new Retangulo(5, 260, 119, 313); //Retângulo de seleção para o botão leave game
        graphics.drawImage(buttonExit, 5, 260, Graphics.TOP | Graphics.LEFT);
        //Locating error sound
        try
        {
            // The player is realized and prefetched here so that a later start() has no setup to
            // do; a loop count of 3 plays the clip three times per error.
            errorSound = Manager.createPlayer(this.midlet.getClass().getResourceAsStream("/net/fenlaren/game/DGenius/error.wav"), "audio/wav");
            errorSound.realize();
            errorSound.setLoopCount(3);
            errorSound.prefetch();
        }
        catch(IOException | MediaException ex)
        {
            ex.printStackTrace();
        }
    }

    //Método para tratar os toques na tela
    public void pointerPressed(int x, int y)
    {
        System.out.println("" + x + "," + y);
        // Start clears both stacks and the round count before start(), so each game begins from an
        // empty sequence.
        if(startButtonArea.pontoEmRetangulo(x, y))
        {
            graphics.drawImage(buttonStartPressed, 120, 260, Graphics.TOP | Graphics.LEFT);
            repaint();
            System.out.println("Start!");
            gameWon = false;
            roundCount = 0;
            sequence.removeAllElements();
            userInput.removeAllElements();
            start();
        }
        else if(exitButtonArea.pontoEmRetangulo(x, y))
        {
            // Clearing playThread makes a running run() stop at its next check, and it then leaves
            // input locked.
            playThread = null;
            sequence.removeAllElements();
            userInput.removeAllElements();
            inputLocked = true;
            graphics.drawImage(buttonStart, 120, 260, Graphics.TOP | Graphics.LEFT);
            repaint();
            midlet.showMenu();
        }
        // Pad touches are ignored while a sequence plays, after a loss and before the first Start;
        // start() has just set the lock, so a Start touch also ends here.
        if(inputLocked)
        {
            return;
        }
        // Each array lists ten vertices in screen pixels, and Geo joins the last vertex back to
        // the first to close the polygon.
        Ponto ponto = new Ponto(x, y);
        Ponto areaDown[] = new Ponto[10];
        Ponto areaUp[] = new Ponto[10];
        Ponto areaLeft[] = new Ponto[10];
        Ponto areaRight[] = new Ponto[10];

        //DOWN
        areaDown[0] = new Ponto(125, 140);
        areaDown[1] = new Ponto(125, 190);
        areaDown[2] = new Ponto(164, 187);
        areaDown[3] = new Ponto(191, 174);
        areaDown[4] = new Ponto(213, 154);
        areaDown[5] = new Ponto(225, 131);
        areaDown[6] = new Ponto(227, 110);
        areaDown[7] = new Ponto(169, 109);
        areaDown[8] = new Ponto(163, 121);
        areaDown[9] = new Ponto(147, 133);
        //UP
        areaUp[0] = new Ponto(13, 98);
        areaUp[1] = new Ponto(68, 95);
        areaUp[2] = new Ponto(79, 83);
        areaUp[3] = new Ponto(93, 75);
        areaUp[4] = new Ponto(111, 71);
        areaUp[5] = new Ponto(114, 41);
        areaUp[6] = new Ponto(83, 44);
        areaUp[7] = new Ponto(60, 51);
        areaUp[8] = new Ponto(41, 62);
        areaUp[9] = new Ponto(25, 77);
        //LEFT
        areaLeft[0] = new Ponto(13, 109);
        areaLeft[1] = new Ponto(66, 109);
        areaLeft[2] = new Ponto(75, 120);
        areaLeft[3] = new Ponto(88, 133);
        areaLeft[4] = new Ponto(111, 139);
        areaLeft[5] = new Ponto(110, 192);
        areaLeft[6] = new Ponto(72, 183);
        areaLeft[7] = new Ponto(50, 173);
        areaLeft[8] = new Ponto(28, 155);
        areaLeft[9] = new Ponto(15, 135);
        //RIGHT
        areaRight[0] = new Ponto(123, 69);
        areaRight[1] = new Ponto(123, 41);
        areaRight[2] = new Ponto(148, 42);
        areaRight[3] = new Ponto(168, 48);
        areaRight[4] = new Ponto(186, 57);
        areaRight[5] = new Ponto(205, 70);
        areaRight[6] = new Ponto(224, 98);
        areaRight[7] = new Ponto(168, 97);
        areaRight[8] = new Ponto(156, 84);
        areaRight[9] = new Ponto(140, 75);
        // Pad codes are right 1, left 2, up 3 and down 4, the same as the switch in run(). The lit
        // pad stays drawn until pointerReleased restores the background.
        if(Geo.PontoEmPoligono(ponto, areaDown))
        {
            System.out.println("Down pressed");
            graphics.drawImage(imageDown, 0, 0, Graphics.TOP | Graphics.LEFT);
            repaint();
            userInput.push("4");
        }
        else if(Geo.PontoEmPoligono(ponto, areaUp))
        {
            System.out.println("Up pressed");
            graphics.drawImage(imageUp, 0, 0, Graphics.TOP | Graphics.LEFT);
            repaint();
            userInput.push("3");
        }
        else if(Geo.PontoEmPoligono(ponto, areaLeft))
        {
            System.out.println("Left pressed");
            graphics.drawImage(imageLeft, 0, 0, Graphics.TOP | Graphics.LEFT);
            repaint();
            userInput.push("2");
        }
        else if(Geo.PontoEmPoligono(ponto, areaRight))
        {
            System.out.println("Right pressed");
            graphics.drawImage(imageRight, 0, 0, Graphics.TOP | Graphics.LEFT);
            repaint();
            userInput.push("1");
        }
        else
        {
            return;
        }
        //Verificar se ok
        System.out.println("userInput.size(): " + userInput.size());
        // Compares the input so far with the same-length prefix of the sequence. With sequence
        // 3,1,4 and input 3,1, both pairs match and the player continues; with input 3,2 the
        // second pair fails.
        for(int i = 0; i < userInput.size(); i++)
        {
            String num1 = (String) sequence.elementAt(i);
            String num2 = (String) userInput.elementAt(i);
            System.out.println(num1 + "-" + num2);
            if(Integer.parseInt(num1) != Integer.parseInt(num2))
            {
                System.out.println("Errou");
                //Acende todas as cores, toca o som de erro e volta ao estado inicial
                graphics.drawImage(imageUp, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(imageDown, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(imageLeft, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(imageRight, 0, 0, Graphics.TOP | Graphics.LEFT);
                repaint();
                if(errorSound != null)
                {
                    try
                    {
                        errorSound.stop();
                        errorSound.start();
                    }
                    catch(MediaException ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // After a loss the lock stays set until Start is pressed again, because only
                // start() and a finished run() clear it.
                roundCount = 0;
                inputLocked = true;
                sequence.removeAllElements();
                userInput.removeAllElements();
                graphics.drawImage(buttonStart, 120, 260, Graphics.TOP | Graphics.LEFT);
                repaint();
                return;
            }
        }
        // Equal sizes mean every pad of the round was entered correctly.
        if(userInput.size() == sequence.size()) //Se o usuário acertou tudo
        {
            roundWon = true;
            roundCount++;
            // The target grows with difficulty: difficulty 3 needs (3 + 1) * 4 = 16 rounds, and
            // difficulty 0 needs 4.
            if(roundCount == ((difficulty + 1) * 4))
            {
                graphics.drawImage(buttonStart, 120, 260, Graphics.TOP | Graphics.LEFT);
                repaint();
                gameWon = true;
                showWin();
            }
            //Atualizar tamanho de sequência
            if(bestSequence < sequence.size())
            {
                bestSequence = sequence.size();
            }
            System.out.println("Acertou");
            // Clearing the input makes the next round's comparison start again at index 0.
            userInput.removeAllElements();
            // After a win no new thread is started, so the sequence is not extended.
            if(!gameWon)
            {
                start();
            }
        }
    }

    //Método para tratar o fim do toque na tela
    public void pointerReleased(int x, int y)
    {
        // After a win, releasing the touch leaves whatever showWin drew on the screen.
        if(gameWon)
        {
            return;
        }
        // The background erases the pad highlight. The centre image shows once after a completed
        // round, because roundWon is set in pointerPressed and cleared here.
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(roundWon)
        {
            graphics.drawImage(imageCenter, 0, 0, Graphics.TOP | Graphics.LEFT);
            roundWon = false;
        }
        repaint();
    }

    //Método para iniciar a Thread de Animação
    public void start()
    {
        // The pads stay locked while the sequence plays. Every call creates a new thread, and one
        // that is no longer playThread stops at its next step.
        inputLocked = true;
        playThread = new Thread(this);
        playThread.start();
    }

    //Método run() que roda a animação
    public void run()
    {
        Image currentImage = null;
        Random rand = new Random();
        int currentNum;
        int randomNum;
        // Each step sleeps delay, lights the pad and plays its tone, sleeps delay again and
        // clears. At delay 700, replaying 5 pads takes about 7 seconds before the new pad.
        for(int i = 0; i < sequence.size() && playThread == Thread.currentThread(); i++)
        {
            currentNum = Integer.parseInt((String) sequence.elementAt(i));
            System.out.println("Current num: " + currentNum);
            switch(currentNum)
            {
                case 1:
                    currentImage = imageRight;
                    System.out.println("currentImage = R;");
                    break;
                case 2:
                    currentImage = imageLeft;
                    break;
                case 3:
                    currentImage = imageUp;
                    break;
                case 4:
                    currentImage = imageDown;
                    break;
                case 5:
                    currentImage = imageCenter;
            }
            try
            {
                // An interrupt only prints the trace, and the loop goes on with the next step.
                Thread.sleep(delay);
                graphics.drawImage(currentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                playTone(currentNum, 400);
                repaint();
                Thread.sleep(delay);
                graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                repaint();
            }
            catch(InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
        // Exit or a new Start replaced this thread: no new step and no unlock
        if(playThread != Thread.currentThread())
        {
            return;
        }
        //Insere uma nova animação (1 a 4)
        randomNum = rand.nextInt() % 4;
        // nextInt() % 4 lies between -3 and 3. Negating gives 0 to 3, and adding 1 gives 1 to 4;
        // for example -2 becomes 2, then 3, the up pad.
        if(randomNum < 0)
        {
            randomNum *= -1;
        }
        currentNum = randomNum + 1;
        // Entries are stored as strings, and every reader parses them back with Integer.parseInt.
        sequence.push("" + currentNum);
        System.out.println("Current num: " + currentNum);
        switch(currentNum)
        {
            case 1:
                currentImage = imageRight;
                System.out.println("currentImage = R;");
                break;
            case 2:
                currentImage = imageLeft;
                System.out.println("currentImage = L;");
                break;
            case 3:
                currentImage = imageUp;
                System.out.println("currentImage = U;");
                break;
            case 4:
                currentImage = imageDown;
                System.out.println("currentImage = D;");
                break;
        }
        try
        {
            Thread.sleep(delay);
            graphics.drawImage(currentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            playTone(currentNum, 400);
            repaint();
            Thread.sleep(delay);
            graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            repaint();
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }
        //Released the user input screen.
        if(playThread == Thread.currentThread())
        {
            // Only the thread that is still current unlocks input, so a thread replaced by Exit or
            // Start leaves the lock as its successor set it.
            inputLocked = false;
        }
    }

    //Método para reproduzir as notas musicais
    private static void playTone(int tone, int duration)
    {
        // MIDI note numbers indexed by pad code: pads 1 to 4 play 62, 64, 65 and 67 for the given
        // milliseconds at volume 100.
        byte notes[] =
        {
            60, 62, 64, 65, 67
        };
        try
        {
            Manager.playTone(notes[tone], duration, 100);
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
    }

    //Método para definir a dificuldade do jogo
    public final void setDifficulty(int difficulty)
    {
        // The value is the difficulty list index from 0 to 7. Delay is 1000 ms for 0 to 2, 700 for
        // 3 and 4, 600 for 5 and 6 and 500 for 7, and any other value keeps the previous delay.
        this.difficulty = difficulty;
        switch(this.difficulty)
        {
            case 0:
                delay = 1000;
                break;
            case 1:
                delay = 1000;
                break;
            case 2:
                delay = 1000;
                break;
            case 3:
                delay = 700;
                break;
            case 4:
                delay = 700;
                break;
            case 5:
                delay = 600;
                break;
            case 6:
                delay = 600;
                break;
            case 7:
                delay = 500;
        }
        System.out.println("Game difficulty is set to: " + difficulty);
    }

    private void showWin()
    {
        // Hands the canvas, its buffer graphics and all pad images to WinLigths, and leaves
        // inputLocked false once both objects are started.
        inputLocked = true;
        WinTone winTone = new WinTone();
        winTone.start();
        WinLigths winLigths = new WinLigths(this, this.graphics, this.imageUp, this.imageDown, this.imageLeft, this.imageRight, this.imageCenter, this.backgroundImage);
        winLigths.start();
        inputLocked = false;
    }
    private DGeniusMidlet midlet;
    private Graphics graphics;
    private int width;
    private int height;
    private Image backgroundImage;
    //Sprites:
    private Image imageRight;
    private Image imageLeft;
    private Image imageUp;
    private Image imageDown;
    private Image imageCenter; //when the round is won
    //Botões:
    private Image buttonStart;
    private Image buttonStartPressed;
    private Image buttonExit;
    //Variável que informa se não é possível tocar na tela para inserir informações
    private boolean inputLocked = true;
    /**
     * Holds the pad codes the player has touched this round, as digit strings in order.
     */
    private Stack userInput = new Stack(); //Entradas do usuário.
    private boolean roundWon;
    /**
     * Holds the round's pad codes as digit strings; run() appends one per round, and
     * pointerPressed reads by index.
     */
    private Stack sequence = new Stack();
    private boolean gameWon = false;
    /**
     * Defaults to 3 with a delay of 700, matching the form's preselected index 3.
     */
    private int difficulty = 3;
    private int delay = 700; //milliseconds to wait in the change of the sequence
    public Player errorSound = null;
    public int bestSequence = 0;
    public int roundCount = 0; //round counter
    public Retangulo startButtonArea;
    public Retangulo exitButtonArea;
    /**
     * The animation thread allowed to draw and unlock; run() compares it with
     * Thread.currentThread() before each step.
     */
    public Thread playThread = null;
}
