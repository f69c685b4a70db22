/*
 * Drives a ShapeRx component's blink state from a background thread. start launches run, which
 * alternates blink(true) and blink(false) with delayOn and delayOff milliseconds (1000 each by
 * default) while blinking stays true. Only an interrupt during a sleep ends the loop, by calling
 * stop.
 */
package selrobex.wp;

class Blinker implements Runnable {

    ShapeRx component;
    Thread thread;
    long delayOn = 1000L, delayOff = 1000L;
    boolean blinking=false;

    public Blinker(ShapeRx comp) {
        component = comp;
    }

    public void run() {
        while(blinking){
            component.blink(true);
            // If the interrupt arrives here, blink(false) still runs afterwards. stop
            // re-interrupts the thread, so the next sleep throws at once, and the component ends
            // in the off state.
            try { Thread.sleep(delayOn); } catch(InterruptedException e) { stop(); }
            component.blink(false);
            try { Thread.sleep(delayOff); } catch(InterruptedException e) { stop(); }
        }
    }

    public void start() {
        // The flag keeps a second start from launching a second thread while one is running.
        if(!blinking){
            blinking=true;
            thread = new Thread(this);
            thread.setPriority(Thread.NORM_PRIORITY);
            thread.start();
        }
    }

    private void stop(){
        blinking=false;
        if(thread!=null){
            thread.interrupt();
        }
        thread=null;
    }
}
