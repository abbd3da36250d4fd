/*
 * The start (the device's part, not rebuilt): runs the game on Robolectric's phone and takes
 * steps from the command line: wait MS, tap X Y, back, click NAME, type TEXT. After each step it
 * prints what the screen shows. Run through the README's start command.
 */
package com.melverio.game.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Device device = new Device();
        device.waitMs(1000);
        System.out.println("== loading\n" + device.screen());
        device.waitForCover();
        System.out.println("== cover\n" + device.screen());
        String[] words = System.getProperty("steps", "").trim().split("\\s+");
        for (int i = 0; i < words.length && !words[i].isEmpty(); i++) {
            String step = words[i];
            switch (step) {
                case "wait":
                    step += " " + words[i + 1];
                    device.waitMs(Long.parseLong(words[++i]));
                    break;
                case "tap":
                    step += " " + words[i + 1] + " " + words[i + 2];
                    device.tap(Float.parseFloat(words[++i]), Float.parseFloat(words[++i]));
                    break;
                case "back":
                    device.back();
                    break;
                case "click":
                    step += " " + words[++i];
                    device.click(words[i]);
                    break;
                case "type":
                    step += " " + words[++i];
                    device.type(words[i]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println("== " + step + "\n" + device.screen());
        }
    }
}
