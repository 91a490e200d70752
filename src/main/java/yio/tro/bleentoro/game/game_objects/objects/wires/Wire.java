/*
 * Represents one wire piece on the cell grid, holding which of the four directions (0–3) it may
 * connect through. Each change to those directions goes through addPermittedDirection, which
 * recomputes the sprite kind and orientation in updateViewType and then notifies the WiresManager.
 * Wires only link when both sides permit facing directions; links are kept two-way by
 * WiresManager.linkTwoWires and undone through onDisconnected. Creation, copying and both load
 * paths follow the same order: connect to the cell, add permitted directions, then
 * tryToConnectToAllAdjacentWires. The circuit segment is assigned from outside and decides
 * isActivated.
 */
package yio.tro.bleentoro.game.game_objects.objects.wires;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Wire extends GameObject implements Squeezable {

    public static final int VIEW_TYPE_STRAIGHT = 0;
    public static final int VIEW_TYPE_CORNER = 1;
    public static final int VIEW_TYPE_THREE = 2;
    public static final int VIEW_TYPE_FOUR = 3;
    /**
     * Objects this wire is joined to, kept free of duplicates by addLinkedObject; each is told
     * when this wire is disconnected.
     */
    public ArrayList<GameObject> linkedObjects;
    /**
     * Circuit segment this wire currently belongs to; null until assigned and again after
     * resetSegment, which makes isActivated return false.
     */
    public ElectricCircuitSegment segment;
    public int viewType;
    /**
     * Always four entries, one per direction 0..3 in ascending order, so the first-found lookups
     * below scan directions in that order.
     */
    ArrayList<PermissionWireStatus> permissions;
    public boolean algoFlag;


    public Wire(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        linkedObjects = new ArrayList<>();
        initPermissions();
        segment = null;
    }


    /**
     * Starts with every direction forbidden, so a fresh wire permits nothing until
     * addPermittedDirection is called.
     */
    private void initPermissions() {
        permissions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PermissionWireStatus permissionWireStatus = new PermissionWireStatus();
            permissionWireStatus.direction = i;
            permissionWireStatus.state = false;
            permissions.add(permissionWireStatus);
        }
    }


    public void clearPermissions() {
        for (PermissionWireStatus pws : permissions) {
            pws.state = false;
        }
    }


    /**
     * Permissions are only ever added here, never removed one at a time; an out-of-range dir
     * matches no entry but the view is still refreshed.
     */
    public void addPermittedDirection(int dir) {
        for (PermissionWireStatus permission : permissions) {
            if (permission.direction == dir) {
                permission.state = true;
                break; // end of cycle
            }
        }

        updateViewType();
    }


    public boolean isDirectionPermitted(int dir) {
        for (PermissionWireStatus permission : permissions) {
            if (permission.direction == dir) {
                return permission.state;
            }
        }

        return false;
    }


    public int numberOfPermittedDirections() {
        int result = 0;
        for (PermissionWireStatus pws : permissions) {
            if (pws.state) {
                result++;
            }
        }

        return result;
    }


    public void addLinkedObject(GameObject gameObject) {
        if (linkedObjects.contains(gameObject)) return;

        Yio.addToEndByIterator(linkedObjects, gameObject);
        updateViewType();
    }


    /**
     * With zero permitted directions no case matches, so viewType and rotation keep their previous
     * values, yet the manager is still notified.
     */
    private void updateViewType() {
        switch (numberOfPermittedDirections()) {
            case 1:
                viewTypeOne();
                break;
            case 2:
                viewTypeTwo();
                break;
            case 3:
                viewTypeThree();
                break;
            case 4:
                viewTypeFour();
                break;
        }

        objectsLayer.wiresManager.onWireViewTypeChanged(this);
    }


    @Override
    public void connectToCell(Cell cell) {
        // A wire occupies exactly one cell, so earlier connections are dropped before the new one
        // is added.
        connectedCells.clear();
        connectedCells.add(cell);
        PointYio pos = getConnection().getPosition();
        // The view is half a cell wide and high, and its position is shifted by that half-size on
        // both axes from the connection's position.
        viewWidth = objectsLayer.gameController.cellField.cellSize / 2f;
        viewHeight = viewWidth;
        position.x = pos.x + viewWidth;
        position.y = pos.y + viewHeight;
        forceViewPosition();

        super.connectToCell(cell);
    }


    private void viewTypeFour() {
        viewType = VIEW_TYPE_FOUR;
        setAngle(0);
    }


    /**
     * With three permitted directions exactly one is forbidden, and the T-shaped piece is oriented
     * toward that gap.
     */
    private void viewTypeThree() {
        viewType = VIEW_TYPE_THREE;
        setDirection(getFirstForbiddenDirection());
    }

    
    /**
     * Because permissions are scanned in ascending order, first is always the lower of the two
     * permitted directions and second the higher.
     */
    private void viewTypeTwo() {
        int first = -1;
        int second = -1;
        for (PermissionWireStatus permission : permissions) {
            if (permission.state) {
                if (first != -1) {
                    second = permission.direction;
                    break;
                }
                first = permission.direction;
            }
        }

        // Directions a half-turn apart (rotate by 2) make a straight piece; any other pair is a
        // corner whose orientation depends on which direction follows the other.
        if (first == Direction.rotate(second, 2)) {
            viewType = VIEW_TYPE_STRAIGHT;
            setDirection(first);
        } else {
            viewType = VIEW_TYPE_CORNER;
            if (first == Direction.rotate(second, -1)) {
                setDirection(second);
            } else {
                setDirection(first);
            }
        }
    }


    /**
     * A wire with one open end is drawn as a straight piece pointing toward that end.
     */
    private void viewTypeOne() {
        viewType = VIEW_TYPE_STRAIGHT;
        setDirection(getFirstPermittedDirection());
    }


    private int getFirstPermittedDirection() {
        for (PermissionWireStatus permission : permissions) {
            if (permission.state) {
                return permission.direction;
            }
        }

        return -1;
    }


    private int getFirstForbiddenDirection() {
        for (PermissionWireStatus permission : permissions) {
            if (!permission.state) {
                return permission.direction;
            }
        }

        return -1;
    }


    @Override
    public void setAngle(double angle) {
        super.setAngle(angle);
        viewAngle = angle;
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {

    }


    /**
     * Called with no permissions yet, so updateViewType here only refreshes the notification; the
     * real shape is set when directions are added.
     */
    public void finishCreation(Cell cell) {
        connectToCell(cell);
        updateViewType();
    }


    @Override
    public String getNameKey() {
        return "wire";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    /**
     * Each linked object gets onDisconnected(this); a linked wire then drops this wire from its
     * own list and reshapes itself.
     */
    @Override
    public void onThisDisconnected() {
        for (int i = 0; i < linkedObjects.size(); i++) {
            linkedObjects.get(i).onDisconnected(this);
        }
    }


    /**
     * A link needs agreement from both sides: this wire must permit the direction and the
     * neighbour must permit the opposite one (rotate by 2). Calling this again is harmless because
     * addLinkedObject ignores duplicates.
     */
    public void tryToConnectToAllAdjacentWires() {
        for (PermissionWireStatus permission : permissions) {
            if (!permission.state) continue;

            GameObject adjacent = getAdjacent(permission.direction);
            if (adjacent == null) continue;

            if (!(adjacent instanceof Wire)) continue;

            Wire wire = (Wire) adjacent;
            if (!wire.isDirectionPermitted(Direction.rotate(permission.direction, 2))) continue;

            objectsLayer.wiresManager.linkTwoWires(this, wire);
        }
    }


    @Override
    public void onDisconnected(GameObject gameObject) {
        // The view is only recomputed when the object was actually in the list.
        boolean removed = Yio.removeByIterator(linkedObjects, gameObject);
        if (removed) {
            updateViewType();
        }
    }


    public void setSegment(ElectricCircuitSegment segment) {
        this.segment = segment;
    }


    public void resetSegment() {
        setSegment(null);
    }


    public boolean isActivated() {
        if (segment == null) return false;
        return segment.activated;
    }


    @Override
    public void saveTo(NodeYio<String, String> saveTreeNode) {
        super.saveTo(saveTreeNode);

        // Produces a space-led list such as " 0 2", which loadFrom splits back with a
        // StringTokenizer.
        StringBuilder permissionsString = new StringBuilder();
        for (PermissionWireStatus permission : permissions) {
            if (!permission.state) continue;

            permissionsString.append(" " + permission.direction);
        }
        saveTreeNode.addChild("permissions", permissionsString.toString());
    }


    @Override
    public void loadFrom(NodeYio<String, String> saveTreeNode) {
        super.loadFrom(saveTreeNode);

        // Relies on super.loadFrom having restored the connection cell so the wire can be placed
        // and sized before its directions are applied.
        connectToCell(getConnection());

        String permissionsString = saveTreeNode.getChild("permissions").getValue();
        // With no stored permissions the wire keeps none and no links are attempted.
        if (permissionsString == null) return;

        StringTokenizer tokenizer = new StringTokenizer(permissionsString, " ");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // A token that is not an integer throws NumberFormatException.
            int dir = Integer.valueOf(token);
            addPermittedDirection(dir);
        }

        tryToConnectToAllAdjacentWires();
    }


    @Override
    public String saveToString() {
        // Format is "id>i j>dirs", for example wire 5 at cell (3, 4) permitting 1 and 2 gives "5>3
        // 4>1 2 " with a trailing space.
        StringBuilder builder = new StringBuilder();
        builder.append(id).append(">");
        builder.append(getConnection().i).append(" ").append(getConnection().j).append(">");
        for (PermissionWireStatus permission : permissions) {
            if (permission.state) {
                builder.append(permission.direction).append(" ");
            }
        }
        return builder.toString();
    }


    @Override
    public void loadFromString(String string) {
        // The -1 limit keeps a trailing empty field, so a wire with no directions, "5>3 4>", still
        // has split[2] equal to "".
        String[] split = string.split(">", -1);
        setId(Integer.valueOf(split[0]));
        String[] split1 = split[1].split(" ");
        int i = Integer.valueOf(split1[0]);
        int j = Integer.valueOf(split1[1]);
        Cell cell = objectsLayer.getCellField().getCell(i, j);
        setConnection(cell);
        connectToCell(cell);
        split1 = split[2].split(" ");
        for (String s : split1) {
            // Skips the empty token left when there are no directions, for example "".split(" ")
            // gives a single empty string.
            if (s.isEmpty()) continue;
            int d = Integer.valueOf(s);
            addPermittedDirection(d);
        }

        tryToConnectToAllAdjacentWires();
    }


    @Override
    public GameObject createCopy(Cell cell) {
        // The factory may return null, for example when no wire can be made on that cell, and then
        // null is returned as is.
        Wire wire = objectsLayer.objectFactory.makeWire(cell);

        // copy from current
        if (wire != null) {
            for (PermissionWireStatus permission : permissions) {
                if (permission.state) {
                    wire.addPermittedDirection(permission.direction);
                }
            }

            wire.tryToConnectToAllAdjacentWires();
        }

        return wire;
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (PermissionWireStatus permission : permissions) {
            if (permission.state) {
                stringBuilder.append(" ").append(Direction.getName(permission.direction));
            }
        }

        // Produces e.g. "[code: Wire" followed by the name of each permitted direction, then "]".
        return "[" + getUniqueCode() + ": " + getClass().getSimpleName() + stringBuilder.toString() + "]";
    }
}
