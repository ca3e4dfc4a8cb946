/*
 * Shows a logo on a white background for a few frames, then frees its resources and hands over to
 * the splash screen. show builds the batch, camera and texture map, render draws and counts
 * frames, and dispose releases what show created, so show must run before render and again after
 * each dispose.
 */
package com.selvilio.corridors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selvilio.corridors.MyGame;

import java.util.HashMap;
import java.util.Map;

public class LogoScreen implements Screen {

    MyGame game;
    float CAMERA_WIDTH = 1080;
    float CAMERA_HEIGHT = 1920;
    public OrthographicCamera cam;
    private SpriteBatch spriteBatch;
    public Map<String, Texture> textures;
    private int frame = 0;
    float w,h;


    public LogoScreen(MyGame game) {

        this.game = game;
    }

    @Override
    public void show() {

        spriteBatch = new SpriteBatch();
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        // Keeps the view width at 1080 world units and scales the height to the screen's aspect
        // ratio; a 720x1280 screen gives 1280*1080/720 = 1920.
        CAMERA_HEIGHT = h * CAMERA_WIDTH / w;
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        textures = new HashMap<String, Texture>();
        textures.put("logo1", new Texture(Gdx.files.internal("logo1.png")));
    }


    @Override
    public void render(float delta) {
        // Centring the camera on half the view size puts the world origin at the bottom-left
        // corner.
        SetCamera(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();
        // Drawn at the left edge with its bottom 175 units below the vertical centre of the view.
        spriteBatch.draw(textures.get("logo1"), 0, CAMERA_HEIGHT/2 - 175);


        spriteBatch.end();

        // frame counts 0, 1, 2, so the logo shows for three frames and the third one switches to
        // the splash screen.
        if (frame < 2) frame++;
        else {
            // Resources are freed before switching because Game.setScreen only hides the outgoing
            // screen.
            dispose();
            game.setScreen(game.splash);
        }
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
    public void dispose() {
        spriteBatch.dispose();
        for (Texture t : textures.values()) t.dispose();
    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

}
