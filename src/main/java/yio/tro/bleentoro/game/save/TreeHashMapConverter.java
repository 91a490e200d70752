/*
 * Rebuilds a tree that is stored flat in Preferences. getHashMap starts from key "0" and reads
 * each entry's value. The third colon-separated field of a value lists child keys separated by
 * spaces, and the loop repeats until no listed key is unread. parseHashMap then hands the finished
 * map to LevelTreeFactory.
 */
package yio.tro.bleentoro.game.save;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class TreeHashMapConverter {

    GameController gameController;
    LevelTreeFactory levelTreeFactory;


    public TreeHashMapConverter(GameController gameController) {
        this.gameController = gameController;
        levelTreeFactory = new LevelTreeFactory();
    }


    public NodeYio<String, String> parseHashMap(HashMap<String, String> hashMap) {
        return levelTreeFactory.parseHashMap(hashMap);
    }


    /**
     * A null value marks a key as not yet read. Child keys are gathered in tempKeyList and added
     * only after the entry loop, because adding keys while iterating entrySet would be a
     * structural change. For example, "0" holding "a:b:1 2" adds "1" and "2" as null, and the next
     * pass reads them.
     */
    public HashMap<String, String> getHashMap(Preferences prefs) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("0", null);

        ArrayList<String> tempKeyList = new ArrayList<String>();

        boolean go = true;
        String key = null, line = null;
        while (go) {
            go = false;
            tempKeyList.clear();
            for (Map.Entry<String,String> entry : hashMap.entrySet()) {
                key = entry.getKey();
                line = hashMap.get(key);
                if (line == null) {
                    key = entry.getKey();
                    go = true;
                    line = prefs.getString(key);
                    hashMap.put(key, line);

                    parseValue(tempKeyList, line);
                }
            }
            for (String tempKey : tempKeyList) {
                hashMap.put(tempKey, null);
            }
        }

        return hashMap;
    }


    /**
     * Expects values shaped like "x:y:children". With fewer than three fields, or a children field
     * of "-", no keys are added, while "n:v:3 4" adds "3" and "4".
     */
    static void parseValue(ArrayList<String> tempKeyList, String line) {
        String[] splits = line.split(":");
        if (splits.length < 3) return;
        String childrenValue = splits[2];

        if (childrenValue.equals("-")) return;

        StringTokenizer stringTokenizer = new StringTokenizer(childrenValue, " ");

        while (stringTokenizer.hasMoreTokens()) {
            String s = stringTokenizer.nextToken();
            tempKeyList.add(s);
        }
    }

}
