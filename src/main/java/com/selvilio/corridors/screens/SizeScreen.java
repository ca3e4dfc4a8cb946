/*
 * Selection screen: it draws a panel of four tiles and, when Variables.mode is 0, a level counter
 * with minus and plus buttons, and turns touches into a choice stored in the static Variables
 * fields before opening the game screen. Layout is given in design units multiplied by mx; drawing
 * measures y upward from the bottom while touch tests measure it downward from the top. touchDown
 * only marks what was pressed, and touchUp acts when the release lands in a marked tile, then
 * clears every mark. show allocates everything that dispose frees, so each visit needs a fresh
 * show.
 */
package com.selvilio.corridors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.selvilio.corridors.MyGame;
import com.selvilio.corridors.Variables;

import java.util.HashMap;
import java.util.Map;

public class SizeScreen implements Screen, InputProcessor {

    MyGame game;
    float CAMERA_WIDTH = 480;
    float CAMERA_HEIGHT = 800;
    public OrthographicCamera cam;
    private SpriteBatch spriteBatch;
    public Map<String, Texture> textures;

    Variables variables;
    /**
     * Set by touchDown when a press starts inside a tile's hit box; the tile is drawn highlighted
     * and touchUp requires the flag before that tile counts as chosen.
     */
    private boolean cell0Pressed = false;
    private boolean cell1Pressed = false;
    private boolean cell2Pressed = false;
    private boolean cell3Pressed = false;
    /**
     * These only swap the button images while held; touchUp changes the level by release position
     * alone.
     */
    private boolean minusPressed;
    private boolean plusPressed;
    private BitmapFont font;
    /**
     * Local copy of Variables.level, edited by the buttons and written back only when a tile is
     * picked.
     */
    private int level;

    float w;
    float h;
    /**
     * Both are set to 1 in show, so touch bounds are plain screen pixels.
     */
    float ppux;
    float ppuy;
    float mx;
    /**
     * offset is the gap from the screen top to the level controls, offset2 the gap to the panel.
     */
    float offset;
    float offset2;


    public SizeScreen(MyGame game) {

        this.game = game;
    }

    @Override
    public void show() {
        spriteBatch = new SpriteBatch();
        // The camera matches the screen in pixels, so world and touch units agree apart from the
        // flipped y axis.
        CAMERA_WIDTH = Gdx.graphics.getWidth();
        CAMERA_HEIGHT = Gdx.graphics.getHeight();
        // On a 1080-pixel-wide screen mx is about 2.25, so the 345-unit panel is about 776 pixels
        // tall.
        mx = 0.0020833334f * CAMERA_WIDTH;
        if (Variables.mode == 0) {
            // Splits the leftover height into three equal gaps around the 96-unit control strip
            // and the panel: at 1080x1920, offset = (1920 - 776.25 - 216)/3 = 309.25 and offset2 =
            // 834.5.
            offset = (CAMERA_HEIGHT - 345 * mx - 96 * mx) / 3;
            offset2 = offset*2 + 96 * mx;
        } else {
            // Without level controls the panel is centred: (1920 - 776.25)/2 = 571.875 at
            // 1080x1920.
            offset = (CAMERA_HEIGHT - 345 * mx)/2;
            offset2 = offset;
        }
        level = Variables.level;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("rus.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter(); // font parameter edit
        parameter.size = (int) (28 * mx);
        font = generator.generateFont(parameter);
        generator.dispose();
        font.setColor(0.31764707f,0.6901961f,0.76862746f,1);

        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        textures = new HashMap<String, Texture>();
        textures.put("panelHod", new Texture(Gdx.files.internal("panelHod.png")));
        // Screens narrower than 720 pixels load the smaller background image.
        if (CAMERA_WIDTH >= 720) {
            textures.put("background", new Texture(Gdx.files.internal("menu.png")));
        } else textures.put("background", new Texture(Gdx.files.internal("menu_low.png")));

        textures.put("plus", new Texture(Gdx.files.internal("plus.png")));
        textures.put("minus", new Texture(Gdx.files.internal("minus.png")));
        textures.put("plus2", new Texture(Gdx.files.internal("plus2.png")));
        textures.put("minus2", new Texture(Gdx.files.internal("minus2.png")));

        textures.put("7", new Texture(Gdx.files.internal("7.png")));
        textures.put("9", new Texture(Gdx.files.internal("9.png")));
        textures.put("11", new Texture(Gdx.files.internal("11.png")));
        textures.put("13", new Texture(Gdx.files.internal("13.png")));

        ppux = 1.0f;
        ppuy = 1.0f;
        Gdx.input.setInputProcessor(this);
        // Catching BACK lets keyUp handle it instead of the system.
        Gdx.input.setCatchBackKey(true);
    }


    @Override
    public void render(float delta) {
        SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();
        // Stretched to full width with height width*1920/1080, anchored at the bottom edge.
        spriteBatch.draw(textures.get("background"), 0, 0, CAMERA_WIDTH, (CAMERA_WIDTH/1080)*1920);
        spriteBatch.draw(textures.get("panelHod"), mx*110, CAMERA_HEIGHT - offset2 - 345*mx, 259*mx, 345*mx);
        // Each tile overlay appears only while a press that began on it is held.
        if (cell0Pressed) spriteBatch.draw(textures.get("7"), mx*110, CAMERA_HEIGHT - offset2 - mx*108, 107*mx, 108*mx);
        if (cell1Pressed) spriteBatch.draw(textures.get("9"), mx*110 + mx*153, CAMERA_HEIGHT - offset2 - mx*108 - 51*mx, 106*mx, 108*mx);
        if (cell2Pressed) spriteBatch.draw(textures.get("11"), mx*110, CAMERA_HEIGHT - offset2 - mx*108 - 164*mx, 106*mx, 109*mx);
        if (cell3Pressed) spriteBatch.draw(textures.get("13"), mx*110 + mx*153, CAMERA_HEIGHT - offset2 - mx*108 - 236*mx, 106*mx, 107*mx);
        if (Variables.mode == 0) {
            // The buttons' top edge lies offset + 43 units below the screen top, matching the
            // touch boxes in touchDown and touchUp.
            if (!minusPressed) spriteBatch.draw(textures.get("minus"), 149 * mx, CAMERA_HEIGHT - offset - 43 * mx - 54*mx, 54 * mx, 54 * mx);
            else spriteBatch.draw(textures.get("minus2"), 149 * mx, CAMERA_HEIGHT - offset - 43 * mx- 54*mx, 54 * mx, 54 * mx);
            if (!plusPressed) spriteBatch.draw(textures.get("plus"), 277 * mx, CAMERA_HEIGHT - offset - 43 * mx- 54*mx, 54 * mx, 54 * mx);
            else spriteBatch.draw(textures.get("plus2"), 277 * mx, CAMERA_HEIGHT - offset - 43 * mx- 54*mx, 54 * mx, 54 * mx);
            font.draw(spriteBatch, level + "", 235 * mx, CAMERA_HEIGHT - offset - 57 * mx);
            font.draw(spriteBatch, "Level:", 149*mx, CAMERA_HEIGHT - offset);
        }

        spriteBatch.end();

    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Hit boxes are 94-unit squares set a few units inside each drawn tile and measured from
        // the top; cell 0 spans x 115mx to 209mx and y offset2+5mx to offset2+99mx.
        if (y > (mx*5 + offset2) * ppuy && y < (mx*5 + offset2 + mx*94) * ppuy && x > (110*mx + mx*5) * ppux && x < (110*mx + mx*5 + mx*94) * ppux) cell0Pressed = true;
        if (y > (55*mx + offset2) * ppuy && y < (55*mx + offset2 + mx*94) * ppuy && x > (110*mx + 158*mx) * ppux && x < (110*mx + 158*mx + mx*94) * ppux) cell1Pressed = true;
        if (y > (169*mx + offset2) * ppuy && y < (169*mx + offset2 + mx*94) * ppuy && x > (110*mx + mx*5) * ppux  && x < (110*mx + mx*5 + mx*94) * ppux) cell2Pressed = true;
        if (y > (243*mx + offset2) * ppuy && y < (243*mx + offset2 + mx*94) * ppuy && x > (110*mx + 158*mx) * ppux && x < (110*mx + 158*mx + mx*94) * ppux) cell3Pressed = true;
        // Button flags are set in any mode, but they only change what is drawn in mode 0.
        if (y > (offset + 43 * mx) * ppuy && y <  (offset + 43 * mx + 54 * mx) * ppuy && x > 279*mx*ppux && x < (279 * mx + 54 * mx) * ppux)  plusPressed = true;
        if (y > (offset + 43 * mx) * ppuy && y <  (offset + 43 * mx + 54 * mx) * ppuy && x > 151*mx*ppux && x < (151 * mx + 54 * mx) * ppux)  minusPressed = true;
        return true;
    }


    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (Variables.mode == 0) {
            // The level steps by one per release over a button and stays within 0..5, so a plus
            // release at 5 leaves it at 5.
            if (y > (offset + 43 * mx) * ppuy && y <  (offset + 43 * mx + 54 * mx) * ppuy && x > 279*mx*ppux && x < (279 * mx + 54 * mx) * ppux && level < 5) level++;
            if (y > (offset + 43 * mx) * ppuy && y <  (offset + 43 * mx + 54 * mx) * ppuy && x > 151*mx*ppux && x < (151 * mx + 54 * mx) * ppux && level > 0) level--;
        }
        // The press must have begun in this tile and the release must still be inside; the choice
        // and level go to Variables, then this screen frees itself before the game screen shows.
        if (y > (mx*5 + offset2) * ppuy && cell0Pressed && y < ( mx*5 + offset2 + mx*94) * ppuy && x > (110*mx + mx*5) * ppux && x < (110*mx + mx*5 + mx*94) * ppux) {
            Variables.cell = 0;
            Variables.level = level;
            dispose();
            game.setScreen(game.game);
        }
        if (y > (55*mx + offset2) * ppuy && cell1Pressed && y < (55*mx + offset2 + mx*94) * ppuy && x > (110*mx + 158*mx) * ppux && x < (110*mx + 158*mx + mx*94) * ppux) {
            Variables.cell = 1;
            Variables.level = level;
            dispose();
            game.setScreen(game.game);
        }
        if (y > (169*mx + offset2) * ppuy && cell2Pressed && y < (169*mx + offset2 + mx*94) * ppuy && x > (110*mx + mx*5) * ppux && x < (110*mx + mx*5 + mx*94) * ppux) {
            Variables.cell = 2;
            Variables.level = level;
            dispose();
            game.setScreen(game.game);
        }
        if (y > (243*mx + offset2) * ppuy && cell3Pressed && y < (243*mx + offset2 + mx*94) * ppuy && x > (110*mx + 158*mx) * ppux && x < (110*mx + 158*mx + mx*94) * ppux) {
            Variables.cell = 3;
            Variables.level = level;
            dispose();
            game.setScreen(game.game);
        }
        // A press started on tile 0 or 1 and released in the band 700mx to 750mx below the top, at
        // any x, picks cell 4 or 5 and leaves Variables.level as it was.
        if (cell0Pressed & y > 700*mx*ppuy & y < 750*mx*ppuy) {
            Variables.cell = 4;
            dispose();
            game.setScreen(game.game);
        }
        if (cell1Pressed & y > 700*mx*ppuy & y < 750*mx*ppuy) {
            Variables.cell = 5;
            dispose();
            game.setScreen(game.game);
        }

        // With every flag cleared, the next release only counts after a new press inside a box.
        cell0Pressed = false;
        cell1Pressed = false;
        cell2Pressed = false;
        cell3Pressed = false;
        minusPressed = false;
        plusPressed = false;
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        // BACK returns to the splash screen after freeing this screen's resources.
        if (keycode == Input.Keys.BACK) {
            dispose();
            game.setScreen(game.splash);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    public void SetCamera(float X, float Y) {
        cam.position.set(X, Y, 0);
        cam.update();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void dispose() {
        // Detaching the input processor and releasing BACK stops events from reaching this freed
        // screen.
        font.dispose();
        spriteBatch.dispose();
        for (Texture t : textures.values()) t.dispose();
        Gdx.input.setInputProcessor(null);
        Gdx.input.setCatchBackKey(false);
    }

}
