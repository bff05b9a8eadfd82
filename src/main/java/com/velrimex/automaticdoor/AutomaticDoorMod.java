package com.velrimex.automaticdoor;

import com.velrimex.automaticdoor.compat.Ids;
import com.velrimex.automaticdoor.compat.MenuCompat;
import com.velrimex.automaticdoor.compat.Props;
import com.velrimex.automaticdoor.compat.TabCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's main entrypoint: registers the door blocks, the door item, the
 * block entity type and the two menus.
 */
public class AutomaticDoorMod implements ModInitializer {

	/** The plain shell: a closed cell without material. */
	public static DoorPartBlock DEFAULT_DOOR_BLOCK;
	/** An open cell. */
	public static DoorFrameBlock DOOR_FRAME;
	public static DoorItem DOOR_ITEM;
	public static BlockEntityType<DoorPartBlockEntity> DOOR_PART_BE;

	/** One closed variant per material, looking like that material. */
	private static final List<DoorPartBlock> VARIANTS = new ArrayList<>();

	@Override
	public void onInitialize() {
		DEFAULT_DOOR_BLOCK = registerBlock("door", properties -> new DoorPartBlock(properties, null, false));
		addVariant("oak_planks", false);
		addVariant("stone", false);
		addVariant("iron_block", false);
		addVariant("glass", true);
		DOOR_FRAME = registerBlock("door_frame", DoorFrameBlock::new);

		Set<Block> blocks = new HashSet<>(VARIANTS);
		blocks.add(DEFAULT_DOOR_BLOCK);
		blocks.add(DOOR_FRAME);
		DOOR_PART_BE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Ids.id("door_part"),
				new BlockEntityType<>(DoorPartBlockEntity::new, blocks));

		Identifier itemId = Ids.id("door");
		DOOR_ITEM = Registry.register(BuiltInRegistries.ITEM, itemId,
				new DoorItem(Props.id(new Item.Properties(), ResourceKey.create(Registries.ITEM, itemId))));

		// The client builds its menus from the opening data alone; the door menu's cells are a
		// plain container there.
		MenuCompat.register(
				(id, inventory, data) -> new DoorMenu(MenuCompat.DOOR_MENU, id, inventory, data.shape(), data.mirrored(),
						new SimpleContainer(data.shape().count())),
				(id, inventory, data) -> new ShapeMenu(MenuCompat.SHAPE_MENU, id, inventory, data.shape(), data.mirrored(),
						null, null));
		TabCompat.addToRedstoneTab(DOOR_ITEM);
	}

	/** Registers door_NAME looking like the vanilla block NAME; an unknown name is skipped. */
	private static void addVariant(String name, boolean partial) {
		Block material = Ids.vanillaBlock(name);
		if (material != null) {
			VARIANTS.add(registerBlock("door_" + name, properties -> new DoorPartBlock(properties, material, partial)));
		}
	}

	private static <B extends Block> B registerBlock(String path, Function<BlockBehaviour.Properties, B> factory) {
		Identifier id = Ids.id(path);
		BlockBehaviour.Properties properties = Props.id(BlockBehaviour.Properties.of(), ResourceKey.create(Registries.BLOCK, id));
		return Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(properties));
	}

	/** The variant whose material is the stack's block, else the plain shell. */
	public static DoorPartBlock blockFor(ItemStack stack) {
		if (stack.getItem() instanceof BlockItem item) {
			for (DoorPartBlock variant : VARIANTS) {
				if (variant.material == item.getBlock()) {
					return variant;
				}
			}
		}
		return DEFAULT_DOOR_BLOCK;
	}
}
