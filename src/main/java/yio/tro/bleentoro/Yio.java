package yio.tro.bleentoro;

import java.util.ArrayList;
import java.util.ListIterator;

public class Yio {


    /**
     * Inserts at the head of the list through a ListIterator.
     */
    public static <T> void addByIterator(ArrayList<T> list, T object) {
        ListIterator<T> iterator = list.listIterator();
        iterator.add(object);
    }


    /**
     * Walks to the end with a ListIterator and inserts there.
     */
    public static <T> void addToEndByIterator(ArrayList<T> list, T object) {
        ListIterator<T> iterator = list.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        iterator.add(object);
    }


    /**
     * Removes the first occurrence (by identity or equals). Returns true if something was removed.
     */
    public static <T> boolean removeByIterator(ArrayList<T> list, Object object) {
        ListIterator<T> iterator = list.listIterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (next == object || (next != null && next.equals(object))) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }


    public static double angle(double x1, double y1, double x2, double y2) {
        return Math.atan2(y2 - y1, x2 - x1);
    }


    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }


    public static double getRandomAngle() {
        return 2 * Math.PI * YioGdxGame.random.nextDouble();
    }


    /**
     * Rounds to the given number of digits after the point, e.g. roundUp(1.2345, 2) = 1.23.
     */
    public static double roundUp(double value, int digits) {
        double d = Math.pow(10, digits);
        return Math.round(value * d) / d;
    }


    /**
     * Frames (60 per second) to "m:ss", e.g. 3900 -> "1:05".
     */
    public static String convertTime(int frames) {
        int seconds = frames / 60;
        int minutes = seconds / 60;
        seconds %= 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }


    /**
     * True for an optional minus followed by one or more digits.
     */
    public static boolean isNumeric(String string) {
        if (string == null || string.length() == 0) return false;
        int start = string.charAt(0) == '-' ? 1 : 0;
        if (start == string.length()) return false;
        for (int i = start; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) return false;
        }
        return true;
    }


    public static void safeSay(String text) {
        System.out.println(text);
    }
}
