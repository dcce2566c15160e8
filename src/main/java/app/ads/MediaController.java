/*
 * Contract for a playable item: play, pause, clear, matching and state queries.
 */
package app.ads;

public interface MediaController {
   boolean matches(MediaController other);

   void clear();

   boolean isEmpty();

   boolean isRunning();

   void pause();

   void play();

   boolean isComplete();

   boolean isPaused();
}
