/*
 * Closes the arc menu of the given FabClickListener when the posted task runs.
 */
package app.arcmenu;

public class MenuCloseTask implements Runnable {

    public final FabClickListener listener;

    public MenuCloseTask(FabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.menu.closeMenu();
    }
}
