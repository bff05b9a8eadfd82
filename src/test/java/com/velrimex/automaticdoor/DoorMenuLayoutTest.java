/*
 * Checks DoorMenu's layout arithmetic, which grid slots are active, scroll clamping and the
 * DoorMenuData byte round trip, using a bare server level and player instead of HostTest.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class DoorMenuLayoutTest {

    /**
     * A one-wide column of ten plus a cell at (1, 0): the grid is 2 wide and 10 tall, and y 0 is
     * the bottom row, so it is the last to come into view.
     */
    private static final DoorShape TALL_L = DoorShape.rect(1, 10).with(1, 0, true);
    private final Player player = new Player(new ServerLevel());

    private DoorMenu menu(DoorShape shape, boolean mirrored) {
        return new DoorMenu(null, 1, player.getInventory(), shape, mirrored, new SimpleContainer(shape.count()));
    }

    private static String active(DoorMenu menu) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.visibleRows() * DoorMenu.gridWidth(menu.shape()); i++) {
            out.append(menu.slots.get(i).isActive() ? '#' : '.');
        }
        return out.toString();
    }

    @Test
    void staticLayout() {
        // Width and height span the bounding box of (2, 3) and (6, 5): 6 - 2 + 1 = 5 and 5 - 3 + 1
        // = 3. At most 8 rows show, so a 9-row shape scrolls; the width stays 232 and the height
        // is 124 plus 18 per visible row.
        DoorShape small = new DoorShape(0L, 0L).with(2, 3, true).with(6, 5, true);
        assertEquals(5, DoorMenu.gridWidth(small));
        assertEquals(3, DoorMenu.gridHeight(small));
        assertEquals(3, DoorMenu.visibleRows(small));
        assertFalse(DoorMenu.scrollable(DoorShape.rect(1, 8)));
        assertEquals(8, DoorMenu.visibleRows(DoorShape.rect(1, 8)));
        assertTrue(DoorMenu.scrollable(DoorShape.rect(1, 9)));
        assertEquals(8, DoorMenu.visibleRows(DoorShape.rect(1, 10)));
        assertEquals(232, DoorMenu.imageWidth(DoorShape.rect(1, 1)));
        assertEquals(232, DoorMenu.imageWidth(DoorShape.rect(10, 10)));
        assertEquals(124 + 3 * 18, DoorMenu.imageHeight(small));
        assertEquals(124 + 8 * 18, DoorMenu.imageHeight(DoorShape.rect(1, 10)));
    }

    @Test
    void slotsOutsideTheShapeAreInactiveAndMirroringFlipsColumns() {
        DoorMenu plain = menu(TALL_L, false);
        // Only the 8 visible rows get grid slots, 8 x 2 + 36 = 52. Rows y 9 to 2 hold only column
        // 0, which mirroring moves right; slot 16, the first inventory slot, stays active.
        assertEquals(8 * 2 + 36, plain.slots.size());
        assertEquals("#.".repeat(8), active(plain));
        assertEquals(".#".repeat(8), active(menu(TALL_L, true)));
        assertTrue(plain.slots.get(16).isActive());
    }

    @Test
    void scrollIsClampedToMaxScroll() {
        // maxScroll is 10 - 8 = 2. SCROLL_TO + 50 clamps to 2, bringing the bottom row with both
        // cells into view; an id below SCROLL_TO is refused and leaves the scroll alone, and a
        // shape that fits never scrolls.
        DoorMenu menu = menu(TALL_L, true);
        assertEquals(2, menu.maxScroll());
        assertTrue(menu.clickMenuButton(player, DoorMenu.SCROLL_TO + 50));
        assertEquals(2, menu.scroll());
        assertEquals(".#".repeat(7) + "##", active(menu));
        assertFalse(menu.clickMenuButton(player, DoorMenu.SCROLL_TO - 1));
        assertEquals(2, menu.scroll());
        assertTrue(menu.clickMenuButton(player, DoorMenu.SCROLL_TO + 1));
        assertEquals(1, menu.scroll());
        menu.clickMenuButton(player, DoorMenu.SCROLL_TO);
        assertEquals(0, menu.scroll());
        DoorMenu flat = menu(DoorShape.rect(2, 3), false);
        flat.clickMenuButton(player, DoorMenu.SCROLL_TO + 4);
        assertEquals(0, flat.scroll());
    }

    @Test
    void menuDataRoundTripsThroughABuffer() {
        DoorMenuData data = new DoorMenuData(new DoorShape(0x0123456789ABCDEFL, 0xABCDEL), true);
        ByteBuf buf = Unpooled.buffer();
        data.write(buf);
        assertEquals(data, DoorMenuData.read(buf));
        assertEquals(0, buf.readableBytes());
    }
}
