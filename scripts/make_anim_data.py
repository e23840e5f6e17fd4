#!/usr/bin/env python3
"""Writes the plain JSON data of the game's movies, chums, particle effects and the store sign's
spine under src/main/assets/monkey/ (the game's monkey://data/). Run from the repository root:
    python3 scripts/make_anim_data.py
Their images are placeholders listed in scripts/images.txt (made by scripts/MakeAssets.java).

- A movie is NAME.movie (c_MovieData: width, height, rate in frames per second, "images" = image
  slot count, "shapes", "movie" = frames of commands: t 0 sets the layer's shape and shows it at
  x,y with scale sx,sy, t 1 only moves it) with NAME.anim (c_AnimData: "baseImages" names the
  slots). Movies that play once (the Working dialog's parts 1 and 3, chum outbursts) report
  Looped when their last frame has passed.
- Chums: c_ChumNode plays chums/base/base_ANIM.movie with chums/SKU/SKU_ANIM.anim, whose
  "replacementImages" swap the base body for the chum's own image; chums/SKU/SKU.sprite gives
  the colour a computer player of that chum takes (one of the econ colours). The econ head and
  hold gear are accessories (chums/accessories.json) placed on the bodies' points
  (chums/parts.json).
- Particle effects are {"emitters":[...]} read by c_ParticleData/c_Emitter.p_Load4.
- shop_attract.atlas/.json: the store sign's spine, with the bone "chum1" the store chum hangs
  on and the animation "animation" whose events step c_BackgroundScene's store chum."""
import json, os

ROOT = 'src/main/assets/monkey/'


def write(path, obj, text=None):
    os.makedirs(os.path.dirname(ROOT + path), exist_ok=True)
    with open(ROOT + path, 'w') as f:
        f.write(text if text is not None else json.dumps(obj, separators=(',', ':')))


def movie(name, width, height, rate, frames, images, anim=None):
    """frames: list of (x, y, sx, sy) for one layer showing shape 0 (image slot 0); anim: more
    keys of the base anim."""
    cmds = []
    for i, (x, y, sx, sy) in enumerate(frames):
        cmds.append([{'t': 0 if i == 0 else 1, 'l': 0, 's': 0, 'x': x, 'y': y, 'sx': sx, 'sy': sy}])
    write(name + '.movie', {'width': width, 'height': height, 'rate': rate, 'images': [0],
                            'shapes': [{'image': 0}], 'movie': cmds})
    write(name + '.anim', dict({'baseImages': images}, **(anim or {})))


# The Working dialog's UFO (640x960 design space): part 1 arrives from above, part 2 hovers (looped),
# part 3 leaves upwards.
UFO = ['movies/anims/ufo']
down = [(200, -150 + 67 * i, 5, 2.5) for i in range(8)]
movie('movies/anims/loading_anim_pt1', 640, 960, 12, down, UFO)
movie('movies/anims/loading_anim_pt2', 640, 960, 6, [(200, 320, 5, 2.5), (200, 310, 5, 2.5), (200, 300, 5, 2.5), (200, 310, 5, 2.5)], UFO)
movie('movies/anims/loading_anim_pt3', 640, 960, 12, list(reversed(down)), UFO)
# The store's and chum screen's gear slot: one still frame (no rate: it never advances) that the
# slot's accessories are laid out on.
write('movies/anims/gear.movie', {'width': 80, 'height': 80, 'movie': [[]]})
# The "ground" pose puts an accessory at a fixed anchor, which the slot then centres and fits.
write('movies/anims/gear.anim', {'accessories': [{'type': 'head', 'pose': 'ground'}, {'type': 'hold', 'pose': 'ground'}]})

# Chums: a 48x48 body scaled to 120x120 on a 200x200 stage, its foot on the shadow line (y 182).
BODY = 'chums/base/body'
S = 2.5
idle = [(40, 62, S, S), (40, 60, S, S + 0.05)]
anims = {
    'idle_neutral': (2, idle), 'idle_happy': (3, idle), 'idle_unhappy': (1.5, idle),
    'idle_sleep': (1, idle), 'idle_thinking': (2, idle), 'idle_anticipation': (4, idle),
    'idle_knockedout': (1, [(40, 122, S, 1.25)]),
    'outburst_happy': (12, [(40, y, S, S) for y in (62, 44, 32, 28, 32, 44)]),
    'outburst_veryhappy': (12, [(40, y, S, S) for y in (62, 38, 20, 14, 20, 38)]),
    'outburst_unhappy': (12, [(x, 62, S, S) for x in (40, 32, 48, 32, 48, 40)]),
    'outburst_veryunhappy': (12, [(x, 62, S, S) for x in (40, 28, 52, 28, 52, 40)]),
    'fidget_waving': (8, [(40, 62, S, S), (40, 58, S - 0.2, S + 0.1), (40, 62, S, S), (40, 58, S - 0.2, S + 0.1)]),
}
# Every chum anim wears head and hold gear above the body (order past the one layer = on top).
WEAR = [{'type': 'head', 'pose': 'front', 'order': 9}, {'type': 'hold', 'pose': 'front', 'order': 9}]
for a, (rate, frames) in anims.items():
    movie('chums/base/base_' + a, 200, 200, rate, frames, [BODY], {'accessories': WEAR})
econ = json.load(open(ROOT + 'data/econ_items_android.json'))
colours = [e['po'] for e in econ['ecl'] if e.get('tp') == 3 and e.get('ca') == 4]
chums = [e['sk'] for e in econ['ecl'] if e.get('tp') == 3 and e.get('ca') == 3]
for i, sku in enumerate(chums):
    for a in anims:
        write('chums/%s/%s_%s.anim' % (sku, sku, a), {'replacementImages': [{'base': BODY, 'replacement': 'chums/%s/%s' % (sku, sku)}]})
    write('chums/%s/%s.sprite' % (sku, sku), {'color': '%06X' % colours[i % len(colours)]})
# Gear (econ tp 3, category 0 head / 1 hold): the accessory's image is its sku's; the pose anchor is
# the image point (unscaled) that goes on the body's point of the same type, which is given in
# stage units from the body's corner: the top middle for head gear, the right side for held gear.
gear = [(e['sk'], 'head' if e['ca'] == 0 else 'hold') for e in econ['ecl'] if e.get('tp') == 3 and e.get('ca') in (0, 1)]
write('chums/accessories.json', [{'name': sk, 'type': t, 'poses': [{'name': 'front', 'x': 24, 'y': 40 if t == 'head' else 24, 'scale': 1.5}]}
                                 for sk, t in gear])
write('chums/parts.json', [{'name': body, 'points': [{'type': 'head', 'x': 60, 'y': 4}, {'type': 'hold', 'x': 120, 'y': 70}]}
                           for body in [BODY] + ['chums/%s/%s' % (sku, sku) for sku in chums]])

# Theme particles: x/y in the theme's 640-wide portrait space, spawned across its width.
def fall(image, rate, speed, scale, life=10, drift=20):
    return {'emitters': [{'x': 320, 'y': -40, 'spwn_xs': 640, 'rate': rate, 'life': life, 'vy': speed,
                          'vy_r': speed / 4, 'vx_r': drift, 'image': image, 'scale': scale}]}


write('particles/part_theme_night_firefly.json', {'emitters': [{'x': 320, 'y': 500, 'spwn_xs': 640, 'spwn_ys': 400, 'rate': 2, 'life': 4,
                                                                'vx_r': 30, 'vy_r': 30, 'image': 'particles/firefly', 'scale': 0.2, 'sa': 1, 'ea': 0}]})
write('particles/part_theme_storm_rain.json', fall('particles/raindrop', 30, 900, 0.2, 2, 40))
for n in range(1, 5):
    write('particles/part_theme_fall_leaf%d.json' % n, fall('particles/leaf', 0.5, 80, 0.3 + 0.05 * n, 14, 60))
for n in range(1, 4):
    write('particles/part_theme_winter_snow%d.json' % n, fall('particles/snowflake', 3 * n, 40 + 30 * n, 0.1 * n))
    write('particles/part_theme_xmas_snow%d.json' % n, fall('particles/snowflake', 3 * n, 40 + 30 * n, 0.1 * n))
write('particles/part_theme_xmas2_snow.json', fall('particles/snowflake', 8, 90, 0.2))

# The store sign: one region on one bone, a 3 s animation; the events (names no handler claims)
# reach c_BackgroundScene as event 401: bring the chum in front, fade it out, dress it and cheer.
write('shop_attract.atlas', None, 'shop_attract.png\nsize: 48,48\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n'
      'sign\n  rotate: false\n  xy: 0, 0\n  size: 48, 48\n  orig: 48, 48\n  offset: 0, 0\n  index: -1\n')
write('shop_attract.json', {
    'skeleton': {'width': 96, 'height': 96},
    'bones': [{'name': 'root'}, {'name': 'chum1', 'parent': 'root', 'y': 40}],
    'slots': [{'name': 'sign', 'bone': 'root', 'attachment': 'sign'}],
    'skins': {'default': {'sign': {'sign': {'width': 96, 'height': 96}}}},
    'events': {'chum_front': {}, 'chum_hide': {}, 'chum_show': {}},
    'animations': {'animation': {
        'bones': {'chum1': {'translate': [{'time': 0, 'y': 0}, {'time': 1, 'y': 60}, {'time': 3, 'y': 60}]}},
        'events': [{'time': 0.5, 'name': 'chum_front'}, {'time': 1.5, 'name': 'chum_hide'}, {'time': 1.7, 'name': 'chum_show'}]}},
})
