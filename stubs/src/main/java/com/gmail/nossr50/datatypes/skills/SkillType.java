package com.gmail.nossr50.datatypes.skills;

/**
 * Stand-in for mcMMO's skills: the parent skills, and the child skills that grow from them.
 */
public enum SkillType {
	ACROBATICS, ALCHEMY, ARCHERY, AXES, EXCAVATION, FISHING, HERBALISM, MINING, REPAIR, SWORDS, TAMING, UNARMED, WOODCUTTING, SALVAGE(true), SMELTING(true);

	private final boolean child;

	SkillType() {
		this(false);
	}

	SkillType(boolean child) {
		this.child = child;
	}

	/** The name as shown, e.g. "Mining". */
	public String getName() {
		return name().charAt(0) + name().substring(1).toLowerCase();
	}

	public boolean isChildSkill() {
		return child;
	}
}
