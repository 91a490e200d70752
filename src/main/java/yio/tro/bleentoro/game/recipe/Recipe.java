/*
 * Describes one production rule: a list of input minerals, a list of output mineral types, and an
 * id. `map` keeps a count per input type. The constructor runs `init`, then `initResult`, then
 * `initComposition` through `beginComposition`, so a subclass fills its outputs before its inputs.
 * `flags` has one slot per composition entry and has to be resized by `onCompositionChanged` after
 * inputs change, because `hasEnoughMinerals` and its helpers loop over `flags.length` while
 * reading `composition` at the same index. A recipe is saved either as a NodeYio tree or as a
 * compact '>'-separated string.
 */
package yio.tro.bleentoro.game.recipe;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class Recipe implements SavableYio, Squeezable {

    public static final int MAX_INPUT = 4;
    protected ArrayList<Mineral> composition; // inputs
    /**
     * Count of each input type, filled by `addMineral`; adding type 27 twice gives {27=2}. `clear`
     * empties it.
     */
    HashMap<Integer, Integer> map;
    /**
     * Scratch marks used by `hasEnoughMinerals`, one per composition slot; true means an offered
     * mineral has already filled that slot.
     */
    boolean flags[];
    /**
     * Ordered output types. The value -1 stands for "no output" in `setOutput(int)` and
     * `getOutputType(int)`.
     */
    private ArrayList<Integer> outputTypes; // outputs
    /**
     * Starts at -1 and changes only through `setId` or the two loaders; `copyFrom` and `clear`
     * leave it as it is.
     */
    public int id;


    /**
     * The collections are created before the hooks run because `initResult` and `initComposition`
     * write into them.
     */
    public Recipe() {
        composition = new ArrayList<>();
        map = new HashMap<>();
        outputTypes = new ArrayList<>();
        id = -1;
        init();
        initResult();
        beginComposition();
    }


    protected void init() {

    }


    protected void beginComposition() {
        initComposition();
        onCompositionChanged();
    }


    /**
     * Reallocates every mark as false at the current composition length. Call it after changing
     * inputs; otherwise `tagMineral` can read past the end of `composition` or leave new slots
     * unchecked.
     */
    public void onCompositionChanged() {
        flags = new boolean[composition.size()];
    }


    /**
     * Rebuilds inputs and outputs from the other recipe after `clear`, so `map` counts start from
     * zero. The id is not copied.
     */
    public void copyFrom(Recipe recipe) {
        clear();
        for (Mineral mineral : recipe.composition) {
            addInputType(mineral.type);
        }
        onCompositionChanged();
        setOutput(recipe.getOutput());
    }


    /**
     * The mineral only carries a type here and is not placed anywhere. `flags` is not resized by
     * this method.
     */
    protected void addMineral(int type) {
        Mineral mineral = new Mineral(null);
        mineral.setType(type);
        composition.add(mineral);
        addToHashMap(type);
    }


    protected void addMineral(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            addMineral(type);
        }
    }


    /**
     * Scans the keys for `type`. It increments the count when it finds a match and otherwise
     * inserts 1, so repeated types accumulate.
     */
    private void addToHashMap(int type) {
        for (Integer i : map.keySet()) {
            if (i != type) continue;
            map.put(i, map.get(i) + 1);
            return;
        }
        map.put(type, 1);
    }


    /**
     * Matches each offered mineral against one free input slot, then requires every slot to be
     * filled. Composition [27,27,3] with offered [27,3] marks [T,F,T] and returns false; offered
     * [27,3,27,5] fills all three slots, and the extra 5 is ignored. An empty composition returns
     * true.
     */
    public boolean hasEnoughMinerals(ArrayList<Mineral> minerals) {
        clearFlags();
        for (Mineral mineral : minerals) {
            tagMineral(mineral);
        }
        return areAllFlagsTagged();
    }


    /**
     * Checks only whether the type appears among the inputs, not how many of it are still needed.
     */
    public boolean isNeeded(Mineral mineral) {
        for (int i = 0; i < composition.size(); i++) {
            if (composition.get(i).type != mineral.type) continue;
            return true;
        }
        return false;
    }


    private boolean areAllFlagsTagged() {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) continue;
            return false;
        }
        return true;
    }


    /**
     * Marks the first unmarked slot with the same type and stops, so one mineral never fills two
     * slots.
     */
    private void tagMineral(Mineral mineral) {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) continue;
            if (mineral.type != composition.get(i).type) continue;
            flags[i] = true;
            break;
        }
    }


    private void clearFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
    }


    protected abstract void initComposition();


    protected abstract void initResult();


    public HashMap<Integer, Integer> getMap() {
        return map;
    }


    public ArrayList<Mineral> getComposition() {
        return composition;
    }


    public ArrayList<Integer> getOutput() {
        return outputTypes;
    }


    public int getOutputType() {
        return getOutputType(0);
    }


    /**
     * Returns -1 for any index past the end, including when there are no outputs.
     */
    public int getOutputType(int index) {
        if (index >= outputTypes.size())
            return -1;
        return outputTypes.get(index);
    }


    public boolean containsFakeLiquids() {
        for (Mineral mineral : composition) {
            if (!mineral.isFakeLiquid()) continue;
            return true;
        }
        return false;
    }


    public boolean containsNormalsMinerals() {
        for (Mineral mineral : composition) {
            if (!mineral.isNormalMineral()) continue;
            return true;
        }
        return false;
    }


    /**
     * Searches the inputs first and then the outputs, so a type used on either side counts.
     */
    public boolean containsMineral(int type) {
        for (Mineral mineral : composition) {
            if (mineral.type != type) continue;
            return true;
        }
        for (int i : outputTypes) {
            if (i != type) continue;
            return true;
        }
        return false;
    }


    public boolean compositionContains(int type) {
        for (Mineral mineral : composition) {
            if (mineral.type == type)
                return true;
        }
        return false;
    }


    public boolean outputContains(int type) {
        for (int i : outputTypes) {
            if (i == type)
                return true;
        }
        return false;
    }


    /**
     * True as soon as any mineral in `list` has a type that is also an output.
     */
    public boolean outputContains(ArrayList<Mineral> list) {
        for (int i : outputTypes) {
            for (Mineral mineral : list) {
                if (mineral.type == i)
                    return true;
            }
        }
        return false;
    }


    /**
     * Overload taking a Recipe, not an override of `Object.equals`. It compares the type sets both
     * ways and ignores counts and order: inputs [27,27,3] equal [27,3,3] when the outputs hold the
     * same types.
     */
    public boolean equals(Recipe recipe) {
        for (Mineral m1 : composition) {
            if (!recipe.compositionContains(m1.type)) {
                return false;
            }
        }
        for (Mineral m1 : recipe.composition) {
            if (!compositionContains(m1.type)) {
                return false;
            }
        }
        for (int i : outputTypes) {
            if (!recipe.outputContains(i)) {
                return false;
            }
        }
        for (int i : recipe.outputTypes) {
            if (!outputContains(i)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        NodeYio<String, String> compositionNode = parent.addChild("composition");
        for (Mineral mineral : composition) {
            compositionNode.addChild("type", Integer.valueOf(mineral.type));
        }
        NodeYio<String, String> outputNode = parent.addChild("output");
        for (int i : outputTypes) {
            outputNode.addChild("type", Integer.valueOf(i));
        }
        parent.addChild("id", Integer.valueOf(id));
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        clear();
        for (NodeYio<String, String> child : parent.getChild("composition").getChildren()) {
            int type = child.getIntValue();
            addMineral(type);
        }
        onCompositionChanged();
        for (NodeYio<String, String> child : parent.getChild("output").getChildren()) {
            int type = child.getIntValue();
            addOutputType(type);
        }
        setId(parent.getChild("id").getIntValue());
        if (outputTypes.size() == 0) {
            setOutput(parent.getChild("result_type").getIntValue());
        }
    }


    @Override
    public String saveToString() {
        StringBuilder builder = new StringBuilder();
        builder.append(id).append(">");
        for (Mineral mineral : getComposition()) {
            builder.append(mineral.type).append(" ");
        }
        builder.append(">");
        for (int mineralType : getOutput()) {
            builder.append(mineralType).append(" ");
        }
        return builder.toString();
    }


    @Override
    public void loadFromString(String string) {
        String[] parts = string.split(">");
        setId(Integer.valueOf(parts[0]));
        String[] sub = parts[1].split(" ");
        for (String s : sub) {
            addInputType(Integer.valueOf(s));
        }
        sub = parts[2].split(" ");
        for (String s : sub) {
            addOutputType(Integer.valueOf(s));
        }
        onCompositionChanged();
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void addOutputType(int type) {
        Yio.addToEndByIterator(outputTypes, type);
    }


    /**
     * True for zero outputs as well as one.
     */
    public boolean hasSimpleOutput() {
        return outputTypes.size() < 2;
    }


    /**
     * Replaces all outputs. Passing -1 leaves the list empty.
     */
    public void setOutput(int type) {
        outputTypes.clear();
        if (type != -1)
            outputTypes.add(type);
    }


    public void setOutput(int type1, int type2) {
        outputTypes.clear();
        addOutputType(type1);
        addOutputType(type2);
    }


    public void setOutput(ArrayList<Integer> outputTypes) {
        this.outputTypes.clear();
        for (int type : outputTypes) {
            addOutputType(type);
        }
    }


    public void addInputType(int type) {
        addMineral(type);
    }


    public void setInput(int type) {
        composition.clear();
        addInputType(type);
    }


    public void setInput(int type1, int type2) {
        composition.clear();
        addInputType(type1);
        addInputType(type2);
    }


    public void setInput(int type1, int type2, int type3) {
        composition.clear();
        addInputType(type1);
        addInputType(type2);
        addInputType(type3);
    }


    public void setInput(int type1, int type2, int type3, int type4) {
        composition.clear();
        addInputType(type1);
        addInputType(type2);
        addInputType(type3);
        addInputType(type4);
    }


    /**
     * Resets inputs, counts and outputs, but leaves `id` and `flags` untouched, so
     * `onCompositionChanged` is still needed afterwards.
     */
    public void clear() {
        composition.clear();
        map.clear();
        outputTypes.clear();
    }


    @Override
    public String toString() {
        // Shows the name keys of the mineral types, not their numbers.
        return "[Recipe: " + getInputString() + "-> " + getOutputString() + "]";
    }


    private String getInputString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < composition.size(); i++) {
            builder.append(MineralType.getNameKey(composition.get(i).type));
            builder.append(" ");
        }
        return builder.toString();
    }


    private String getOutputString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < outputTypes.size(); i++) {
            builder.append(MineralType.getNameKey(outputTypes.get(i)));
            builder.append(" ");
        }
        return builder.toString();
    }

}
