/*
 * The start (the device's part, not rebuilt): runs the game on Robolectric's phone and takes
 * steps: wait MS, tap X Y, back, click NAME, type TEXT, leave, return. They come from the command
 * line (-Dsteps), or else from standard input, one a line, while the frames go on at real time
 * between lines; an empty line only prints the screen, and the end of input ends the run. After
 * each step it prints what the screen shows. Run through the README's start command.
 */
package com.melverio.game.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Put on the queue at the end of standard input. */
    private static final String END = new String("end");

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        Device device = new Device();
        device.waitMs(1000);
        System.out.println("== loading\n" + device.screen());
        device.waitForCover();
        System.out.println("== cover\n" + device.screen());
        String steps = System.getProperty("steps", "").trim();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        if (steps.isEmpty()) {
            read(lines);
        } else {
            lines.addAll(split(steps));
            lines.add(END);
        }
        while (!device.closed()) {
            String line = lines.poll(Device.FRAME_MS, TimeUnit.MILLISECONDS);
            if (line == END) {
                break;
            }
            if (line == null) {
                // Waiting for the player's next line: the phone goes on at real time.
                device.frame();
                continue;
            }
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1].trim() : "";
            String said = null;
            try {
                switch (words[0]) {
                    case "":
                        break;
                    case "wait":
                        device.waitMs(Long.parseLong(rest));
                        break;
                    case "tap":
                        String[] xy = rest.split("\\s+");
                        device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                        break;
                    case "back":
                        device.back();
                        break;
                    case "click":
                        said = device.click(rest);
                        break;
                    case "type":
                        device.type(rest);
                        break;
                    case "leave":
                        device.leave();
                        break;
                    case "return":
                        device.comeBack();
                        break;
                    default:
                        said = "unknown step";
                }
            } catch (RuntimeException e) {
                said = e.getMessage();
            }
            System.out.println("== " + line.trim() + (said != null ? ": " + said : "") + "\n"
                    + device.screen());
        }
    }

    /** The command line's steps, each with its words: wait, tap, click and type take some. */
    private static List<String> split(String steps) {
        List<String> list = new ArrayList<>();
        String[] words = steps.split("\\s+");
        for (int i = 0; i < words.length; i++) {
            int n = words[i].equals("tap") ? 2
                    : List.of("wait", "click", "type").contains(words[i]) ? 1 : 0;
            StringBuilder step = new StringBuilder(words[i]);
            for (; n > 0 && i + 1 < words.length; n--) {
                step.append(' ').append(words[++i]);
            }
            list.add(step.toString());
        }
        return list;
    }

    /** Fills the queue with the lines of standard input from a thread, then END. */
    private static void read(BlockingQueue<String> lines) {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("standard input: " + e.getMessage());
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
    }
}
