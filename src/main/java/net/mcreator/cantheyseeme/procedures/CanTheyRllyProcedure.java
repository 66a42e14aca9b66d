/*
 * Runs every client player tick for the local player only. It polls the V key to flip a radar
 * flag, with a latch and a game-time gap between flips. While the flag is on, it looks for other
 * players within 100 blocks who face the local player within roughly 46 degrees and have a clear
 * line of sight. It then writes an action-bar message naming them, with an arrow toward the
 * closest one, coloured and pulsed by how far that player is. With no watchers it shows a slowly
 * cycling idle message instead. All state lives in three static fields kept across ticks.
 */
package net.mcreator.cantheyseeme.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class CanTheyRllyProcedure {
    /**
     * Starts off each session and flips on each accepted V press.
     */
    public static boolean radarEnabled = false;
    /**
     * Game tick of the last accepted toggle. It also lets the disabled branch blank the overlay
     * only on that tick.
     */
    public static long lastPressTime = 0;
    /**
     * Edge latch: a press counts only on the tick V goes down, so holding V toggles at most once.
     */
    private static boolean isKeyAlreadyPressed = false;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    /**
     * Public entry that skips the event; the event argument is not read anywhere below.
     */
    public static void execute(Player entity) {
        execute(null, entity);
    }

    private static void execute(Object event, Player entity) {
        if (entity == null) return;

        Minecraft _mc = Minecraft.getInstance();

        // Other player objects, or a call with no world loaded, fall through and do nothing.
        if (_mc.level != null && _mc.level.isClientSide() && _mc.player == entity) {

            // --- Toggle Logic ---
            boolean isPressed = _mc.screen == null
                    && GLFW.glfwGetKey(_mc.getWindow().getWindow(), GLFW.GLFW_KEY_V) == GLFW.GLFW_PRESS;

            // V is read straight from GLFW, not a key mapping, and only with no screen open, so
            // typing V in chat or an inventory does not toggle.
            if (isPressed) {
                if (!isKeyAlreadyPressed) {
                    // The `_currentTime < lastPressTime` case accepts the press when game time
                    // went backwards, e.g. after joining another world.
                    long _currentTime = _mc.level.getGameTime();
                    // Game time is in ticks, so at least 6 ticks must pass between toggles.
                    if (_currentTime - lastPressTime > 5 || _currentTime < lastPressTime) {
                        radarEnabled = !radarEnabled;
                        lastPressTime = _currentTime;
                        String _toggleMsg = radarEnabled ? "§a[Radar] Enabled" : "§c[Radar] Disabled";
                        _mc.player.displayClientMessage(Component.literal(_toggleMsg), false);
                    }
                    // Set even when the time gap rejected the press, so a held key never toggles
                    // later.
                    isKeyAlreadyPressed = true;
                }
            } else {
                isKeyAlreadyPressed = false;
            }

            if (!radarEnabled) {
                // Blank the overlay on the toggle tick so the last radar text does not linger.
                if (lastPressTime == _mc.level.getGameTime()) _mc.gui.setOverlayMessage(Component.literal(""), false);
                return;
            }

            // --- LOGIC: FIND WATCHERS ---
            double _closest = 999.0;
            String _namesStr = "";
            List<Player> _watchers = new ArrayList<>();

            for (Player _other : _mc.level.players()) {
                // Skips self, dead players and spectators.
                if (_other == _mc.player || !_other.isAlive() || _other.isSpectator()) continue;
                double _distance = _other.distanceTo(_mc.player);

                // The lower bound avoids normalising a near-zero offset; 100 blocks is the outer
                // edge of the farthest colour band.
                if (_distance > 0.1 && _distance < 100) {
                    Vec3 _look = _other.getViewVector(1.0F).normalize();
                    Vec3 _toPlayer = new Vec3(_mc.player.getX() - _other.getX(), _mc.player.getEyeY() - _other.getEyeY(),
                            _mc.player.getZ() - _other.getZ()).normalize();

                    // Dot of two unit vectors is the cosine of the angle between the watcher's
                    // look and the line to us; above 0.7 means under about 45.6 degrees.
                    if (_look.dot(_toPlayer) > 0.7) {
                        // Ray from the watcher's eye to ours, tested against visual block shapes
                        // with fluids ignored; a MISS means no block lies between them.
                        ClipContext _cc = new ClipContext(_other.getEyePosition(1.0F), _mc.player.getEyePosition(1.0F),
                                ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, _other);
                        if (_mc.level.clip(_cc).getType() == HitResult.Type.MISS) {
                            _watchers.add(_other);
                            if (_distance < _closest) _closest = _distance;
                        }
                    }
                }
            }

            // --- RADAR CALCULATION ---
            String _arrow = " [⬆]";
            if (!_watchers.isEmpty()) {
                // Find closest watcher to point at
                Player _closestWatcher = _watchers.get(0);
                // Strict less-than keeps the earlier player on ties; its distance matches
                // `_closest`.
                for (Player _w : _watchers) {
                    if (_w.distanceTo(_mc.player) < _closestWatcher.distanceTo(_mc.player)) _closestWatcher = _w;
                }

                double _anglePlayer = Math.toRadians(_mc.player.getYRot());
                double _dx = _closestWatcher.getX() - _mc.player.getX();
                double _dz = _closestWatcher.getZ() - _mc.player.getZ();
                // Example: facing +Z (yaw 0) with a watcher behind at dz -10, atan2 gives -90
                // degrees, plus 90 is 0, and 0 selects the down arrow.
                double _angleTarget = Math.atan2(_dz, _dx) + Math.toRadians(90);
                // Wrapped to [-180, 180), -180 when the watcher is straight ahead. Facing +Z (yaw 0)
                // with a watcher at dx 10, dz 0 (on the left) gives atan2 0 plus 90, so 90.
                double _relativeAngle = Mth.wrapDegrees(Math.toDegrees(_angleTarget - _anglePlayer));

                // Near 0 means behind, so down; 45 to 135 left; -135 to -45 right; everything
                // else, straight ahead included, up.
                if (_relativeAngle >= -45 && _relativeAngle < 45) _arrow = " [⬇]";
                else if (_relativeAngle >= 45 && _relativeAngle < 135) _arrow = " [⬅]";
                else if (_relativeAngle >= -135 && _relativeAngle < -45) _arrow = " [➡]";
                else _arrow = " [⬆]";
            }

            if (!_watchers.isEmpty()) {
                // One name as is, two or three joined by commas, four or more as the first name
                // plus a count: five watchers give "Name + 4".
                if (_watchers.size() == 1) _namesStr = _watchers.get(0).getGameProfile().getName();
                else if (_watchers.size() <= 3) {
                    List<String> _names = new ArrayList<>();
                    for (Player _w : _watchers) _names.add(_w.getGameProfile().getName());
                    _namesStr = String.join(", ", _names);
                } else {
                    _namesStr = _watchers.get(0).getGameProfile().getName() + " + " + (_watchers.size() - 1);
                }
            }

            int _rgb = 0xFFFFFF;
            String _text = "";
            // Wall-clock milliseconds drive the pulses, so their speed does not depend on tick
            // rate.
            long _ms = System.currentTimeMillis();

            // --- COLOR LOGIC ---
            if (!_watchers.isEmpty()) {
                // Bands: up to 15 red pulse without names, 20 to 30 orange pulse, 60 to 100
                // green-cyan pulse. Gaps 15 to 20 and 30 to 60 fall to the fixed orange.
                if (_closest <= 15.0) {
                    _text = "!!! THEY ARE HERE !!!" + _arrow;
                    // Pulse strongly
                    float _f = (float) (0.5 + 0.5 * Math.sin(_ms / 100.0));
                    int _r = 255;
                    // Sine period is 2π times 100 ms, about 0.63 s, and green swings 0 to 100 over
                    // full red.
                    int _g = (int) (0 + _f * 100);
                    int _b = 0;
                    _rgb = (_r << 16) | (_g << 8) | _b;

                } else if (_closest >= 20.0 && _closest <= 30.0) {
                    _text = "They Can See You. (" + _namesStr + ")" + _arrow;
                    // Period about 1.9 s.
                    float _f = (float) (0.5 + 0.5 * Math.sin(_ms / 300.0));
                    int _r = 255;
                    int _g = (int) (120 + _f * 100); // Loop between 120 and 220
                    int _b = 0;
                    _rgb = (_r << 16) | (_g << 8) | _b;

                } else if (_closest >= 60.0 && _closest <= 100.0) {
                    _text = "They Spotted smth... (" + _namesStr + ")" + _arrow;
                    // Green to cyan pulse
                    float _f = (float) (0.5 + 0.5 * Math.sin(_ms / 600.0));
                    int _r = 0;
                    int _g = 255;
                    // Period about 3.8 s; blue swings 0 to 200 over full green.
                    int _b = (int) (0 + _f * 200);
                    _rgb = (_r << 16) | (_g << 8) | _b;
                } else {
                    _text = "They Can See You. (" + _namesStr + ")" + _arrow;
                    _rgb = 0xFFC800; // Default Orange
                }
            } else {
                // --- "MISCHIEF MANAGED" SEARCHING ANIMATION ---
                _text = "Mischief managed!";

                // Smooth circular color sine wave
                double _speed = 1500.0; // Slow speed
                // Time in radians, so one colour cycle takes about 9.4 s.
                double _time = _ms / _speed;

                // Shift green and blue channels out of phase
                int _red = 0;
                int _green = (int) ((Math.sin(_time) * 0.5 + 0.5) * 200);
                // The 2-radian offset keeps blue out of step with green, so the hue drifts rather
                // than just dimming.
                int _blue = (int) ((Math.sin(_time + 2.0) * 0.5 + 0.5) * 255);

                _rgb = (_red << 16) | (_green << 8) | _blue;
                if (_rgb == 0) _rgb = 0xFF88;
            }

            // Rewritten every tick, so the bar always shows the current watchers.
            _mc.gui.setOverlayMessage(Component.literal(_text).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(_rgb))),
                    false);
        }
    }
}
