/*
 * Registers two command roots with the Brigadier dispatcher, /sao and a top-level /party, and
 * turns each chat subcommand into a call on the player's SAO capability or on the party, friend,
 * guild, duel and sword-skill managers. Each executing branch reads the player from the command
 * source, does its work inside the capability's ifPresent or a static manager call, and returns 1
 * whatever happens. Outcomes reach the player as chat messages, sent here or by the managers.
 * Branches that change capability data call syncToClient afterwards so the client sees the new
 * values. The admin branch adds its own requires predicate with argument 2, while both roots use
 * 0.
 */
package DA.daswordartonmine.common.command;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.skill.SwordSkillManager;
import DA.daswordartonmine.server.DuelManager;
import DA.daswordartonmine.server.FriendManager;
import DA.daswordartonmine.server.GuildManager;
import DA.daswordartonmine.server.PartyManager;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only the static registration entry point; it keeps no state of its own, and all persistent
 * data lives in the capability and the manager classes.
 */
public class SaoCommands {
    /**
     * Builds the /sao tree first and the /party tree second, and both contain identical party
     * branches, so a change to a party subcommand must be made in both places. The guild branches
     * take greedyString arguments, so a guild or member name may contain spaces, but it must be
     * the last token.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("sao")
            .requires(s -> s.m_6761_(0))
            .then(Commands.m_82127_("stats").executes(ctx -> {
                // Prints three lines built from the capability's getters; if the player has no
                // capability attached, ifPresent skips the block, nothing is printed, and the
                // command still returns 1.
                ServerPlayer p = ctx.getSource().m_81375_();
                p.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                    p.m_213846_(Component.m_237113_("§6[SAO] Level: " + c.getLevel() + " | XP: " + c.getXp() + "/" + c.getXpToNextLevel()));
                    p.m_213846_(Component.m_237113_("§6[SAO] STR:" + c.getStrength() + " AGI:" + c.getAgility() + " VIT:" + c.getVitality() + " Points:" + c.getSkillPoints()));
                    p.m_213846_(Component.m_237113_("§6[SAO] Title: " + c.getTitle() + " | Kills: " + c.getMobKills() + " mobs, " + c.getPlayerKills() + " players"));
                });
                return 1;
            }))
            .then(Commands.m_82127_("spend").then(Commands.m_82129_("stat", StringArgumentType.word()).executes(ctx -> {
                // The stat argument is a single word, so spaces are rejected by the parser;
                // checking the stat name and the available points is left to spendSkillPoint,
                // whose boolean result picks the message below.
                ServerPlayer p = ctx.getSource().m_81375_();
                String stat = StringArgumentType.getString(ctx, "stat");
                p.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                    if (c.spendSkillPoint(stat)) {
                        // Only the success path syncs the capability to the client; the failure
                        // path just sends a red message naming the three accepted stats.
                        p.m_213846_(Component.m_237113_("§a[SAO] " + stat.toUpperCase() + " increased!"));
                        c.syncToClient(p);
                    } else {
                        p.m_213846_(Component.m_237113_("§c[SAO] Failed! (no points or invalid stat: strength/agility/vitality)"));
                    }
                });
                return 1;
            })))
            .then(Commands.m_82127_("resetstats").executes(ctx -> {
                ServerPlayer p = ctx.getSource().m_81375_();
                p.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                    // resetAllocatedSkillPoints returns how many points it handed back; that count
                    // is synced and then echoed, e.g. a refund of 5 shows "Refunded 5 skill
                    // points".
                    int refunded = c.resetAllocatedSkillPoints();
                    c.syncToClient(p);
                    p.m_213846_(Component.m_237113_("§a[SAO] Skill stats reset. Refunded " + refunded + " skill points."));
                });
                return 1;
            }))
            // Party
            .then(Commands.m_82127_("party")
                .then(Commands.m_82127_("create").executes(ctx -> { PartyManager.createParty(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("invite").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> { PartyManager.invitePlayer(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("accept").executes(ctx -> {
                    // After the invite is accepted, syncPartyForServer is called for the same
                    // player, so party state is pushed right after the membership changes; the
                    // other party subcommands make no such follow-up call.
                    PartyManager.acceptInvite(ctx.getSource().m_81375_());
                    PartyManager.syncPartyForServer(ctx.getSource().m_81375_());
                    return 1;
                }))
                .then(Commands.m_82127_("deny").executes(ctx -> { PartyManager.denyInvite(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("leave").executes(ctx -> { PartyManager.leaveParty(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("disband").executes(ctx -> { PartyManager.disbandParty(ctx.getSource().m_81375_()); return 1; }))
            )
            // Friend
            .then(Commands.m_82127_("friend")
                .then(Commands.m_82127_("add").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> { FriendManager.addFriend(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("remove").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> { FriendManager.removeFriend(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("list").executes(ctx -> { FriendManager.listFriends(ctx.getSource().m_81375_()); return 1; }))
            )
            // Guild
            .then(Commands.m_82127_("guild")
                .then(Commands.m_82127_("create").then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(ctx -> { GuildManager.createGuild(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "name")); return 1; })))
                .then(Commands.m_82127_("join").then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(ctx -> { GuildManager.joinGuild(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "name")); return 1; })))
                .then(Commands.m_82127_("leave").executes(ctx -> { GuildManager.leaveGuild(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("info").executes(ctx -> { GuildManager.guildInfo(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("sync").executes(ctx -> { GuildManager.syncGuild(ctx.getSource().m_81375_()); return 1; }))
                .then(Commands.m_82127_("promote").then(Commands.m_82129_("player", StringArgumentType.greedyString()).executes(ctx -> { GuildManager.promote(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("demote").then(Commands.m_82129_("player", StringArgumentType.greedyString()).executes(ctx -> { GuildManager.demote(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("kick").then(Commands.m_82129_("player", StringArgumentType.greedyString()).executes(ctx -> { GuildManager.kick(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "player")); return 1; })))
            )
            // Duel
            .then(Commands.m_82127_("duel")
                .then(Commands.m_82127_("challenge").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> { DuelManager.sendDuelRequest(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")); return 1; })))
                .then(Commands.m_82127_("accept").executes(ctx -> {
                    // This branch does not call DuelManager; it only tells the player to answer
                    // through the interface.
                    ctx.getSource().m_81375_().m_213846_(Component.m_237113_("§e[SAO] Use the GUI button or respond via interface."));
                    return 1;
                }))
                .then(Commands.m_82127_("deny").executes(ctx -> {
                    // Deny also only sends a message and leaves DuelManager untouched, unlike
                    // challenge and cancel, which do call into it.
                    ctx.getSource().m_81375_().m_213846_(Component.m_237113_("§e[SAO] Duel declined."));
                    return 1;
                }))
                .then(Commands.m_82127_("cancel").executes(ctx -> { DuelManager.cancelDuel(ctx.getSource().m_81375_()); return 1; }))
            )
            // Admin
            .then(Commands.m_82127_("admin").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("setlevel").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 100)).executes(ctx -> {
                        // The level argument is limited to 1..100 by IntegerArgumentType, so input
                        // outside that range is rejected by the parser before this runs.
                        ServerPlayer t = EntityArgument.m_91474_(ctx, "player");
                        int lv = IntegerArgumentType.getInteger(ctx, "level");
                        t.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                            // XP is set to 0 after the level, so the player starts at the
                            // beginning of that level, e.g. setlevel <player> 10 leaves level 10
                            // with 0 XP, and the synced data reflects both values.
                            c.setLevel(lv);
                            c.setXp(0);
                            c.syncToClient(t);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§a[SAO] Set " + t.m_7755_().getString() + " to level " + lv), true);
                        });
                        return 1;
                    }))))
                .then(Commands.m_82127_("addxp").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).executes(ctx -> {
                        // The amount has a minimum of 1 and no maximum, so the parser rejects zero
                        // and negative values.
                        ServerPlayer t = EntityArgument.m_91474_(ctx, "player");
                        int amt = IntegerArgumentType.getInteger(ctx, "amount");
                        t.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                            // addXp runs before the sync, so any level changes it makes are
                            // included in the synced data; the separate XP-gain message then
                            // carries only the raw amount, e.g. addxp <player> 50 sends 50.
                            c.addXp(amt);
                            c.syncToClient(t);
                            // Notify the client of the XP gain
                            NetworkHandler.sendXpGainToClient(t, amt);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§a[SAO] +" + amt + " XP for " + t.m_7755_().getString()), true);
                        });
                        return 1;
                    }))))
                .then(Commands.m_82127_("resetplayer").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> {
                    // Unlike the self-service commands, admin branches act on the target player
                    // argument and report back to the command source instead of messaging the
                    // target.
                    ServerPlayer t = EntityArgument.m_91474_(ctx, "player");
                    t.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                        // The whole capability is reset by deserializing an empty CompoundTag, so
                        // every field takes whatever value deserializeNBT assigns when its key is
                        // missing; changes to that method change what a reset produces.
                        c.deserializeNBT(new CompoundTag());
                        c.syncToClient(t);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§a[SAO] " + t.m_7755_().getString() + " reset!"), true);
                    });
                    return 1;
                })))
                .then(Commands.m_82127_("resetskills").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> {
                    // This is narrower than resetplayer: it uses the same refund call as /sao
                    // resetstats, leaves level and XP alone, and reports the refunded count to the
                    // admin.
                    ServerPlayer t = EntityArgument.m_91474_(ctx, "player");
                    t.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(c -> {
                        int refunded = c.resetAllocatedSkillPoints();
                        c.syncToClient(t);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§a[SAO] Reset skills for " + t.m_7755_().getString() + " and refunded " + refunded + " points."), true);
                    });
                    return 1;
                })))
            )
            // Sword skill trigger
            .then(Commands.m_82127_("skill").then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(ctx -> {
                // The skill name is a greedy string, so multi-word names reach executeSkill whole;
                // the command returns 1 whether or not a skill matched.
                ServerPlayer p = ctx.getSource().m_81375_();
                String name = StringArgumentType.getString(ctx, "name");
                SwordSkillManager.executeSkill(p, name);
                return 1;
            })))
        );
        
        // Top-level /party command, same subcommands as /sao party
        dispatcher.register(
            Commands.m_82127_("party")
            .requires(s -> s.m_6761_(0))
            .then(Commands.m_82127_("create").executes(ctx -> { PartyManager.createParty(ctx.getSource().m_81375_()); return 1; }))
            .then(Commands.m_82127_("invite").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> { PartyManager.invitePlayer(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")); return 1; })))
            .then(Commands.m_82127_("accept").executes(ctx -> {
                // Repeats the accept-then-sync order of the /sao party accept branch; keep the two
                // in step.
                PartyManager.acceptInvite(ctx.getSource().m_81375_());
                PartyManager.syncPartyForServer(ctx.getSource().m_81375_());
                return 1;
            }))
            .then(Commands.m_82127_("deny").executes(ctx -> { PartyManager.denyInvite(ctx.getSource().m_81375_()); return 1; }))
            .then(Commands.m_82127_("leave").executes(ctx -> { PartyManager.leaveParty(ctx.getSource().m_81375_()); return 1; }))
            .then(Commands.m_82127_("disband").executes(ctx -> { PartyManager.disbandParty(ctx.getSource().m_81375_()); return 1; }))
        );
    }
}
