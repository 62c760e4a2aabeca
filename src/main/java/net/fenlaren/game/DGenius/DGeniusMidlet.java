package net.fenlaren.game.DGenius;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DGeniusMidlet extends MIDlet
{

    // Construtor
    public DGeniusMidlet()
    {
        // Both screens are built once here, so game state survives moving between the menu and the
        // game.
        principalForm = new FormPrincipal(this);
        gameCanvas = new DGeniusCanvas(this);
    }

    // Método para inicializar a aplicação
    public void startApp()
    {
        // startApp can run again after a pause, so the Display is fetched only the first time.
        if(display == null)
        {
            display = Display.getDisplay(this);
        }
        display.setCurrent(principalForm);
    }

    // Método para pausar a aplicação
    public void pauseApp()
    {
    }

    // Método para finalizar a aplicação
    public void destroyApp(boolean unconditional)
    {
        // notifyDestroyed is called here, so the menu's EXIT command ends the application through
        // this method.
        notifyDestroyed();
    }

    // Método para mostrar a Canvas
    public final void showGame()
    {
        // This needs startApp to have run already, otherwise display is still null.
        display.setCurrent(gameCanvas);
    }

    // Método para definir a dificuldade
    public final void setDifficulty(int difficulty)
    {
        gameCanvas.setDifficulty(difficulty);
    }

    // Método para voltar ao menu principal
    public final void showMenu()
    {
        display.setCurrent(principalForm);
    }
    // Atributos
    private FormPrincipal principalForm;
    private DGeniusCanvas gameCanvas;
    private Display display;
}
