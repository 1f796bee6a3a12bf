package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.skills.SkillType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for mcMMO's XP gain event: a player gains raw XP in a skill.
 */
public class McMMOPlayerXpGainEvent extends Event {
	private final SkillType skill;
	private float rawXp;

	public McMMOPlayerXpGainEvent(Player player, SkillType skill, float rawXp) {
		super(player, 0);
		this.skill = skill;
		this.rawXp = rawXp;
	}

	public SkillType getSkill() {
		return skill;
	}

	public float getRawXpGained() {
		return rawXp;
	}

	public void setRawXpGained(float rawXp) {
		this.rawXp = rawXp;
	}
}
