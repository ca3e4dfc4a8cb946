/*
 * Runs one match of a wall-drawing game on a square grid, either between two players or against
 * the computer in mode 0. A player who adds the fourth wall around a cell claims it with symbol 1
 * or 2 and moves again. show picks the board arrays from Variables by board kind, loads textures
 * and animations, then calls clearBoard. render draws grid, walls, claimed cells, buttons, scores
 * and the pause or end overlay each frame, and calls ai when the computer is to move. The touch
 * handlers share pressed-button flags, zoom, pan offsets and turn state, and walls and claims are
 * written straight into the arrays taken from Variables.
 */
package com.selvilio.corridors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.selvilio.corridors.MyGame;
import com.selvilio.corridors.Variables;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GameScreen implements Screen,InputProcessor {
	
	public OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	float screenWidth;
	float screenHeight;
	/**
	 * Starts as a 480-unit reference width; show replaces both camera sizes with the window's
	 * pixel size, so one camera unit is one screen pixel.
	 */
	float CAMERA_WIDTH=480;
	float CAMERA_HEIGHT=800;
	MyGame game;
	Variables variables;
	boolean anim;
	private BitmapFont Font1;
	/**
	 * ppux and ppuy convert camera units to touch pixels in every hit test; show sets both to 1,
	 * matching the pixel-sized camera.
	 */
	float ppux;
	float ppuy;
	/**
	 * Player to move, 1 or 2; it changes only when a placed wall claims no cell, with 2 wrapping
	 * back to 1.
	 */
	int symbol=1;
	/**
	 * pole[row][col] is 0 for an open cell or the symbol that claimed it. vert[row][col] is the
	 * wall on that cell's left edge, with column pole_size as the right border. hor[row][col] is
	 * the wall on its bottom edge, with row pole_size as the top border. A wall of 0 is open, 2
	 * was drawn during play, and other positive values belong to the board's layout.
	 */
	int[][] pole;
	int[][] vert;
	int[][] hor;
	private SpriteBatch spriteBatch;
	/**
	 * Side of one cell in camera units; SetZoom scales it.
	 */
	float cell_width;
	/**
	 * offset and offsetx are the camera-space y and x of the board origin; dragging and zooming
	 * move them, and every draw and hit test adds them.
	 */
	float offset;
	boolean pause;
	float offsetx=30;
	TextureRegion[] krestFrames; // Массив анимации (флипбук)
	TextureRegion[] krugFrames; // Массив анимации (флипбук)
    Animation<TextureRegion> krestAnimation; // Объект Animation для хранения кадров и вычисления нужного для отображения кадра.
    Texture krestSheet; // Текстура, содержащая анимированный спрайт.
    boolean symbolPlaced;
    Animation<TextureRegion> krugAnimation; // Объект Animation для хранения кадров и вычисления нужного для отображения кадра.
    Texture krugSheet; // Текстура, содержащая анимированный спрайт.
	float stateTime; // Накапливает дельту между вызовами метода render.
	/**
	 * Which animation render plays for the last claimed cell. setSymbol stores the opposite of the
	 * claiming symbol, since symbol 1 is drawn with the krug frames and symbol 2 with the krest
	 * frames.
	 */
	int symbolAnim;
	TextureRegion currentFrame; // Здесь будет храниться информация о текущем кадре.
	private static final int FRAME_COLS = 3; // Количество столбцов нашего спрайта анимации.
    private static final int FRAME_ROWS = 2; // Количество строк.
    /**
     * About one 480th of the window width, e.g. 2.25 for a 1080-pixel-wide window; layout sizes
     * written for a 480-wide screen are multiplied by it.
     */
    float unitScale;
    public Map<String, Texture> textures;	
    boolean fin;
    /**
     * Claimed-cell total that ends the game, fixed per board kind in show.
     */
    int finalcount;
    /**
     * Scratch wall counters used by ai for the cells on either side of a candidate wall.
     */
    int countai=0;
    int countai2=0;
    Random rand = new Random();
    int pole_size=9;
    /**
     * Column (animx) and row (animy) of the cell claimed last; showBoard leaves that cell to the
     * animation drawn in render.
     */
    float animx;
    float animy;
    boolean resumePressed;
    /**
     * times is how many random picks ai may reject for giving a cell its third wall, set from the
     * level in clearBoard; times_current counts picks within the current ai call.
     */
    int times;
    int times_current;
    /**
     * Cells claimed by symbol 1 and symbol 2; setSymbol compares their sum with finalcount.
     */
    int krests;
    int krugs;
    private Rectangle rect;
    /**
     * Pressed-highlight flags: touchDown sets them so render draws the pressed texture, and
     * touchUp or the Back key clears them.
     */
    private boolean restartPressed;
    private boolean mainMenuPressed;
    private boolean minust;
    private boolean plust;
    private boolean soundt;
    private boolean pauset;
    /**
     * Zoom step from 0 to 5; see SetZoom.
     */
    int zoom;
    /**
     * Last touch point in screen pixels, with y counted from the top. While panning, touchDragged
     * moves it along with the finger so each drag event adds only its own delta.
     */
    int touchDownX;
    int touchDownY;
    /**
     * Set once a drag strays more than 10 pixels, so the release pans instead of placing a wall;
     * touchUp clears it.
     */
    private boolean moved;
    
    
    
	/**
	 * Only stores the game and clears the button flags; all graphics are created in show, so show
	 * must run before render or any touch handler.
	 */
	public GameScreen(MyGame game) {
		this.game = game;
		this.rect = new Rectangle(0,0,17,12);
		this.resumePressed=false;
		this.restartPressed=false;
		this.mainMenuPressed=false;
		this.minust=false;
		this.plust=false;
		this.soundt=false;
		this.pauset=false;
		this.moved=false;

	}
	
	/**
	 * Builds everything the screen draws with and resets the board; each call creates a new batch,
	 * font and textures.
	 */
	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		
		variables.krests=2;
		variables.krugs=2;

        textures = new HashMap<String, Texture>();
        
        // Each board kind sets the grid size and finalcount and points the working arrays at that
        // board's arrays in Variables.
        if (variables.cell==4){
        	pole_size=9;
        	finalcount=9*9;
			pole = variables.pole10q;
			vert = variables.vert10q;
			hor = variables.hor10q;
        }
        else
        	if (variables.cell==5){
				pole_size=9;
				finalcount=51;	
				krests=2;
				krugs=1;
				pole = variables.poleheart;
				vert = variables.vertheart;
				hor = variables.horheart;
        	}else
        		if (variables.cell==3){
        			pole_size=13;
					finalcount=9*9;	
					pole = variables.pole13;
					vert = variables.vert13;
					hor = variables.hor13;
				}else
					if (variables.cell==2){
						pole_size=11;
						finalcount=6*9+3;	
						pole = variables.pole11;
						vert = variables.vert11;
						hor = variables.hor11;						
					}else
						if (variables.cell==1){
							pole_size=9;
							finalcount=37;	
							pole = variables.pole9;
							vert = variables.vert9;
							hor = variables.hor9;						
						}else
							if (variables.cell==0){
								pole_size=9;
								finalcount=3*7;	
								pole = variables.pole7;
								vert = variables.vert7;
								hor = variables.hor7;
							}
		
		// Catching the Back key lets keyUp use it to toggle the pause overlay.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
			
		CAMERA_HEIGHT=screenHeight*CAMERA_WIDTH/screenWidth;   
	
        // From here the camera is window-sized, so camera units equal screen pixels and ppux and
        // ppuy stay 1.
        CAMERA_WIDTH=Gdx.graphics.getWidth();  
	    CAMERA_HEIGHT=Gdx.graphics.getHeight();
	    unitScale = CAMERA_WIDTH * 0.0020833333333f;
        cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);
        touchDownX=0;
        touchDownY=0;
        
        // The grid spans the width minus a 30-unit margin on each side: a 1080-pixel width gives
        // scale 2.25 and (1080 - 135) / 9 = 105 pixels per cell.
        cell_width=(CAMERA_WIDTH-60*unitScale)/pole_size;       
        offset=0;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        ppux=1;
        ppuy=1;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("rus.ttf"));
    	FreeTypeFontParameter param=new FreeTypeFontParameter();
    	// Font size follows the width: 15 units, so 33 pixels at scale 2.25 after the int cast.
    	param.size=(int)(15*unitScale);
    	Font1=generator.generateFont(param);
    	generator.dispose();
		Font1.setColor(Color.RED);        
        
	    // clearBoard needs the cell width, unitScale and finalcount, so it runs after they are
	    // set.
	    clearBoard();

        
        textures.put("stickGor", new Texture(Gdx.files.internal("stickGor.png")));
        textures.put("stickVert", new Texture(Gdx.files.internal("stickVert.png")));
        textures.put("left", new Texture(Gdx.files.internal("left.png")));
        textures.put("player", new Texture(Gdx.files.internal("player.png")));    
        textures.put("button1", new Texture(Gdx.files.internal("button1.png")));  
        textures.put("button2", new Texture(Gdx.files.internal("button2.png")));
        textures.put("sound1", new Texture(Gdx.files.internal("sound1.png")));
        textures.put("sound1a", new Texture(Gdx.files.internal("sound1a.png")));    
        textures.put("sound2", new Texture(Gdx.files.internal("sound2.png")));
        textures.put("sound2a", new Texture(Gdx.files.internal("sound2a.png")));           
        textures.put("pause1", new Texture(Gdx.files.internal("pause1.png")));  
        textures.put("pause2", new Texture(Gdx.files.internal("pause2.png")));   
        textures.put("blend", new Texture(Gdx.files.internal("blend.png")));  
        textures.put("plus", new Texture(Gdx.files.internal("plus.png")));  
        textures.put("minus", new Texture(Gdx.files.internal("minus.png")));    
        textures.put("plus2", new Texture(Gdx.files.internal("plus2.png")));  
        textures.put("minus2", new Texture(Gdx.files.internal("minus2.png")));    
        textures.put("bottom", new Texture(Gdx.files.internal("bottom.png")));               
        

        
		krestSheet = new Texture(Gdx.files.internal("krugAnim.png")); 
		krugSheet = new Texture(Gdx.files.internal("krestAnim.png")); 		
        // Each sheet is cut into a 3 by 2 grid and read row by row into six frames; frame 5, the
        // last, is also drawn as the finished symbol.
        TextureRegion[][] tmp = TextureRegion.split(krestSheet, krestSheet.getWidth() / FRAME_COLS, krestSheet.getHeight() / FRAME_ROWS);
        TextureRegion[][] tmp2 = TextureRegion.split(krugSheet, krugSheet.getWidth() / FRAME_COLS, krugSheet.getHeight() / FRAME_ROWS);
        krestFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        krugFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];   
        int index = 0;        
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                krestFrames[index] = tmp[i][j];
                krugFrames[index++] = tmp2[i][j];
            }
        }   
        // Six frames at 0.083 seconds last about 0.5 seconds, which is also how long render waits
        // after a claim before the computer moves.
        krestAnimation = new Animation(0.083f, krestFrames);
        krugAnimation = new Animation(0.083f, krugFrames);
        stateTime = 0f;     
        anim=false;
        

	}
	
	
	/**
	 * Resets layout to zoom 0, turn to symbol 1, scores, end and pause state, then sets the
	 * computer's rejection budget from the level and wipes play from the arrays. For example,
	 * level 3 on an 81-cell board allows 81 / 2 = 40 rejections, and level 0 allows none.
	 */
	public void clearBoard(){
        animx=0;
        animy=0;
        cell_width=(CAMERA_WIDTH-60*unitScale)/pole_size; 
        this.zoom=0;
        this.offsetx=30*unitScale;
        // Centres the board vertically: a 1920-pixel-high window with 105-pixel cells on a 9 grid
        // gives 960 - 525 + 105 = 540.
        this.offset=CAMERA_HEIGHT/2-cell_width*(pole_size+1)/2+cell_width;  
        symbol=1;
        symbolAnim=1;
    	krests=0;
    	krugs=0;         
    	fin=false;
    	pause=false;
    	// A level outside 0 to 5 leaves times unchanged.
    	if (variables.level==5){
    		times=finalcount*2;
    	}
    	if (variables.level==4){
    		times=finalcount;
    	}
    	if (variables.level==3){
    		times=finalcount/2;
    	}
    	if (variables.level==2){
    		times=finalcount/4;
    	}
    	if (variables.level==1){
    		times=finalcount/8;
    	}
    	if (variables.level==0){
    		times=0;
    	} 
    	
		// Only walls equal to 2, the ones placed during play, are cleared, so other positive
		// values keep the board's fixed layout. Every mark is cleared; board 0's cells all lie in
		// rows and columns 2..6.
		if (variables.cell==0){
	        for (int ii=1;ii<pole_size-1;ii++){
	        	for (int j=1;j<pole_size-1;j++){
	        		if ((ii>1)&(j>1)&(ii<pole_size-2)&(j<pole_size-2)&(pole[ii][j]>0))  
	        			pole[ii][j]=0;
	        		if (vert[ii][j]==2){
	        			vert[ii][j]=0;  
	        		}    
	        		if (hor[ii][j]==2){
	        			hor[ii][j]=0;  
	        		}        		
	        	}
	        } 				
		}
		else{
	        for (int ii=0;ii<pole_size;ii++){
	        	for (int j=0;j<pole_size;j++){
	        		if (pole[ii][j]>0)  
	        			pole[ii][j]=0;
	        		if (vert[ii][j]==2){
	        			vert[ii][j]=0;  
	        		} 
	        		if (hor[ii][j]==2){
	        			hor[ii][j]=0;  
	        		}        		
	        	}
	        } 					
		}
	}
	
	/**
	 * Draws walls, then claimed cells, into the batch that render has already begun. Each wall
	 * texture is a cell-sized square centred on its edge. vert[r][c] is centred at x = offsetx + c
	 * * cell_width. hor[r][c] is centred at y = offset + (r + 1/2) * cell_width, the bottom edge
	 * of cell row r, whose square starts at offset + cell_width / 2.
	 */
	public void showBoard(){
        for (int ii=0;ii<pole_size;ii++){
        	// j runs to pole_size so the right border column of vert and the top border row of hor
        	// are drawn; hor is read transposed here as hor[j][ii].
        	for (int j=0;j<pole_size+1;j++){
        		if (vert[ii][j]>0){  
                    spriteBatch.draw(textures.get("stickVert"),offsetx-cell_width/2+cell_width*j,offset+cell_width/2+cell_width*ii,cell_width,cell_width);
        		}
        		if (hor[j][ii]>0){
                    spriteBatch.draw(textures.get("stickGor"),offsetx+cell_width*ii,offset+cell_width*j,cell_width,cell_width);        			
        		}        			
        	}
        }
        for (int ii=0;ii<pole_size;ii++){
        	for (int j=0;j<pole_size;j++){
        		// The cell at animy, animx is skipped because render draws its animation instead.
        		if (((pole[ii][j]==2)&((ii!=animy)|(j!=animx)))){
                    spriteBatch.draw(krestFrames[5],offsetx-cell_width/2+cell_width*j+cell_width/2,offset+cell_width/2+cell_width*ii,cell_width,cell_width);
        		} 
        		if (((pole[ii][j]==1)&((ii!=animy)|(j!=animx)))){
                    spriteBatch.draw(krugFrames[5],offsetx+cell_width*j,offset+cell_width/2+cell_width*ii,cell_width,cell_width);
        		}         		
        	}
        }
	}
	
	
    /**
     * Centres the camera on the given point and recomputes its matrices; render calls it each
     * frame with the screen centre.
     */
    public void SetCamera(float x, float y){
    	cam.position.set(x, y, 0); 
    	cam.update();
    }	
    
    /**
     * Claims cell (row xx, column yy) for the player to move and counts it, leaving the turn to
     * the caller. Reaching finalcount claimed cells sets fin, which stops play and shows the end
     * overlay. Resetting stateTime restarts the claim animation and delays the computer's next
     * move by half a second.
     */
    public void setSymbol(int xx,int yy){
		if (symbol==1){
			krests++;
		}
		if (symbol==2){
			krugs++;
		}  
		if (krests+krugs>=finalcount){
			fin=true;
		} 
		if (symbol==1){
			symbolAnim=2;						
		}
		if (symbol==2){
			symbolAnim=1;						
		}						
		stateTime=0;
		animx=yy;
		animy=xx;
    	pole[xx][yy] = symbol;
    }
    
    
	/**
	 * Draws the background in its own ShapeRenderer pass, so render calls it before
	 * spriteBatch.begin. Vertical guide lines lie on the wall lines x = offsetx + i * cell_width.
	 * Horizontal ones start 9 cells below the first wall line, offset + cell_width / 2, and run
	 * past the screen height, so panning does not uncover an edge.
	 */
	public void drawgrid(){
	    shapeRenderer.setProjectionMatrix(cam.combined);	    
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(0.74509803921568627450980392156863f, 0.86274509803921568627450980392157f, 0.99607843137254901960784313725490f, 1.0f);
		for (int i=0;i<pole_size;i++){
			shapeRenderer.rectLine(offsetx-cell_width/2+cell_width*i+cell_width/2, 0, offsetx-cell_width/2+cell_width*i+cell_width/2, CAMERA_HEIGHT, 1.0f*unitScale);
		}		
	    float off2=offset-cell_width/2-cell_width*8;
		for (int i=0;i<CAMERA_HEIGHT/cell_width+10;i++){
			shapeRenderer.rectLine(0, off2+cell_width*i, CAMERA_WIDTH, off2+cell_width*i, 1.0f*unitScale);
		}	
		shapeRenderer.setColor(1f, 0.74901960784313725490196078431373f, 0.80784313725490196078431372549020f, 0.7f);
		// The pink margin line and the white left strip are drawn only in the unzoomed layout.
		if (this.zoom==0){
			shapeRenderer.rectLine(CAMERA_WIDTH-66*unitScale+offsetx-unitScale*30, 0, CAMERA_WIDTH-66*unitScale+offsetx-unitScale*30, CAMERA_HEIGHT, 6.0f*unitScale);	
		}
		shapeRenderer.setColor(1, 1, 1, 1);
		if (this.zoom==0){
			shapeRenderer.rect(-1, 0, offsetx-28*unitScale, CAMERA_HEIGHT);
		}
		shapeRenderer.end();	
	}
    
    
    /**
     * Places one computer wall for symbol 2 with the same turn rule as touchUp. A claim keeps the
     * turn, so render calls ai again after the next half-second wait.
     */
    public void ai(){
		boolean wallPlaced=false;
		times_current=0;
		// First try to close a cell that already has three walls
		if (variables.level>0){
			for (int i=0;(i<pole_size)&&(!wallPlaced);i++){
				for (int j=0;(j<pole_size)&&(!wallPlaced);j++){  
					if (pole[j][i]==0){
						countai=0;
						if (vert[j][i]>0){
							countai++;
						}    
						if (vert[j][i+1]>0){
							countai++;
						} 
						if (hor[j][i]>0){
							countai++;
						}    
						if (hor[j+1][i]>0){
							countai++;
						}
						// With three walls, one side is still open. Adding it claims this cell,
						// and the second check in each branch also claims the neighbour across
						// that wall if it now has four. symbol is not changed, so the computer
						// moves again.
						if (countai==3){
							wallPlaced=true;
							if (vert[j][i]==0){
								vert[j][i]=2; 
								if ((vert[j][i-1]>0)&(hor[j][i-1]>0)&(hor[j+1][i-1]>0)){
									setSymbol(j,i-1);
								}	
								if ((vert[j][i+1]>0)&(hor[j][i]>0)&(hor[j+1][i]>0)){
									setSymbol(j,i);
								}								
							}	  
							if (vert[j][i+1]==0){
								vert[j][i+1]=2; 
								if ((vert[j][i]>0)&(hor[j][i]>0)&(hor[j+1][i]>0)){
									setSymbol(j,i);
								}	
								if ((vert[j][i+2]>0)&(hor[j][i+1]>0)&(hor[j+1][i+1]>0)){
									setSymbol(j,i+1);
								}									
							}
							if (hor[j][i]==0){
								hor[j][i]=2; 
								if ((hor[j-1][i]>0)&(vert[j-1][i]>0)&(vert[j-1][i+1]>0)){
									setSymbol(j-1,i);
								}	
								if ((hor[j+1][i]>0)&(vert[j][i]>0)&(vert[j][i+1]>0)){
									setSymbol(j,i);
								}								
							}	
							if (hor[j+1][i]==0){
								hor[j+1][i]=2; 
								if ((hor[j][i]>0)&(vert[j][i]>0)&(vert[j][i+1]>0)){
									setSymbol(j,i);
								}	
								if ((hor[j+2][i]>0)&(vert[j+1][i]>0)&(vert[j+1][i+1]>0)){
									setSymbol(j+1,i);
								}									
							}		
						}
					}
				}	  		
			}
		}
		// Otherwise place a random wall, avoiding ones that leave a cell with three walls while attempts remain
		while (wallPlaced==false){
			// r1 picks a vertical (0) or horizontal (1) wall; r2 is a row and r3 a column, each
			// below pole_size.
			int r1=rand.nextInt(2);
			int r2=rand.nextInt(pole_size);
			int r3=rand.nextInt(pole_size);  		
			if ((r1==0)&(vert[r2][r3]==0)){
				// countai counts the walls of the cell right of this vertical wall, and countai2
				// counts those of the cell to its left. The candidate is 0, so it adds to neither.
				countai=0;
				countai2=0;
				if (vert[r2][r3]>0){
					countai++;
				}    
				if (vert[r2][r3+1]>0){
					countai++;
				} 
				if (hor[r2][r3]>0){
					countai++;
				}    
				if (hor[r2+1][r3]>0){
					countai++;
				}     
				
				if (vert[r2][r3-1]>0){
					countai2++;
				}
				if (vert[r2][r3]>0){
					countai2++;
				} 
				if (hor[r2][r3-1]>0){
					countai2++;
				}    
				if (hor[r2+1][r3-1]>0){
					countai2++;
				}  								

				
				// A cell with two walls would get its third from this wall and could then be
				// closed by the opponent, so such walls are rejected while fewer than times picks
				// have been tried. Example: level 2 on an 81-cell board allows 81 / 4 = 20
				// rejections before any open wall is taken.
				if (((countai!=2)&(countai2!=2))|(times_current>=times)){
					vert[r2][r3]=2;
					wallPlaced=true;
					symbolPlaced=false;
					if ((vert[r2][r3-1]>0)&(hor[r2][r3-1]>0)&(hor[r2+1][r3-1]>0)){
						setSymbol(r2,r3-1);  	
						symbolPlaced=true;
					}	
					if ((vert[r2][r3+1]>0)&(hor[r2][r3]>0)&(hor[r2+1][r3]>0)){
						setSymbol(r2,r3); 
						symbolPlaced=true;
					}						
					// No claim passes the turn: 2 becomes 3 and wraps to 1.
					if (symbolPlaced==false){
						symbol++;
					}
					if (symbol>2){
						symbol=1;
					}			
					
				}	
				// Only picks that land on an open wall count toward times; picks on existing walls
				// just retry.
				times_current++;
			}	 	
			if ((r1==1)&(hor[r2][r3]==0)){
				// For a horizontal wall, countai covers the cell above it (row r2) and countai2
				// the cell below it (row r2 - 1).
				countai=0;
				countai2=0;
				if (vert[r2][r3]>0){
					countai++;
				}    
				if (vert[r2][r3+1]>0){
					countai++;
				} 
				if (hor[r2][r3]>0){
					countai++;
				}    
				if (hor[r2+1][r3]>0){
					countai++;
				}    
				if (vert[r2-1][r3]>0){
					countai2++;
				}    
				if (vert[r2-1][r3+1]>0){
					countai2++;
				} 
				if (hor[r2-1][r3]>0){
					countai2++;
				}    
				if (hor[r2][r3]>0){
					countai2++;
				}    				
				if (((countai!=2)&(countai2!=2))|(times_current>=times)){
					hor[r2][r3]=2;
					wallPlaced=true;
					symbolPlaced=false;
					if ((hor[r2-1][r3]>0)&(vert[r2-1][r3]>0)&(vert[r2-1][r3+1]>0)){
						setSymbol(r2-1,r3);    	
						symbolPlaced=true;
					}	
					if ((hor[r2+1][r3]>0)&(vert[r2][r3]>0)&(vert[r2][r3+1]>0)){
						setSymbol(r2,r3); 
						symbolPlaced=true;
					}						
					if (symbolPlaced==false){
						symbol++;
					}
					if (symbol>2){
						symbol=1;
					}						
				}	
				times_current++;
			}       		      	
		}
		
    }
	
	
	/**
	 * Draws one frame in a fixed order: grid, animated claim, walls and symbols, margin, buttons,
	 * score panel and overlay, then lets the computer move.
	 */
	@Override
	public void render(float delta) {
		this.SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
        spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stateTime += Gdx.graphics.getDeltaTime();     
        if (symbolAnim==1){
        	// Looping is off, so once the half second has passed the last frame stays on screen.
        	currentFrame = krestAnimation.getKeyFrame(stateTime, false); 
        }  		        
        if (symbolAnim==2){
        	currentFrame = krugAnimation.getKeyFrame(stateTime, false); 
        }      
        
        this.drawgrid();
		spriteBatch.begin();		        
        // animx and animy both 0 is the state clearBoard leaves, in which no animation is drawn.
        if ((symbolAnim==1)&((animx!=0)|(animy!=0))){
			spriteBatch.draw(currentFrame,offsetx-cell_width/2+cell_width*animx+cell_width/2,offset+cell_width/2+cell_width*animy,cell_width,cell_width);
		}		
        if ((symbolAnim==2)&((animx!=0)|(animy!=0))){
			spriteBatch.draw(currentFrame,offsetx-cell_width/2+cell_width*animx+cell_width/2,offset+cell_width/2+cell_width*animy,cell_width,cell_width);
		}	   				

		this.showBoard();
		// Two copies of the margin texture, one screen height below offset and one above it, cover
		// the left strip.
		if (this.zoom==0){
			spriteBatch.draw(textures.get("left"),offsetx-unitScale*30,offset-CAMERA_HEIGHT,30*unitScale,CAMERA_HEIGHT); 
		}
		if (this.zoom==0){
			spriteBatch.draw(textures.get("left"),offsetx-unitScale*30,offset,30*unitScale,CAMERA_HEIGHT); 	
		}		
		if (pauset==false){	
			spriteBatch.draw(textures.get("pause1"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);
		}else{
			spriteBatch.draw(textures.get("pause2"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);	
		}
		if (plust==false){	
			spriteBatch.draw(textures.get("plus"),26*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);
		}else{
			spriteBatch.draw(textures.get("plus2"),26*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);	
		}		
		if (minust==false){	
			spriteBatch.draw(textures.get("minus"),26*unitScale,CAMERA_HEIGHT-160*unitScale,54*unitScale,54*unitScale);
		}else{
			spriteBatch.draw(textures.get("minus2"),26*unitScale,CAMERA_HEIGHT-160*unitScale,54*unitScale,54*unitScale);	
		}			
		spriteBatch.draw(textures.get("bottom"),0,0,CAMERA_WIDTH,130*unitScale);
		// The player marker sits under the left score when symbol 1 is to move and under the right
		// one otherwise.
		if (symbol==1){
			spriteBatch.draw(textures.get("player"),25*unitScale,29*unitScale,200*unitScale,50*unitScale);						
		}else{
			spriteBatch.draw(textures.get("player"),255*unitScale,29*unitScale,200*unitScale,50*unitScale);				
		}
		
		// The left side shows the symbol 1 sprite (krug frames) with the krests count, and the
		// right side shows the symbol 2 sprite with the krugs count, matching showBoard.
		spriteBatch.draw(krugFrames[5],30*unitScale,30*unitScale,48*unitScale,48*unitScale);
		spriteBatch.draw(krestFrames[5],260*unitScale,30*unitScale,48*unitScale,48*unitScale);
		this.Font1.draw(spriteBatch, ""+krests,85*unitScale,60*unitScale);
		this.Font1.draw(spriteBatch, ""+krugs,315*unitScale,60*unitScale);
		if (fin|pause){
			spriteBatch.draw(textures.get("blend"),0,0,CAMERA_WIDTH,CAMERA_HEIGHT);	
			if (fin){
				// A tie shows the O message.
				if (krests>krugs){
					this.Font1.draw(spriteBatch, "X wins!",210*unitScale,CAMERA_HEIGHT-190*unitScale);	
				}
				else{
					this.Font1.draw(spriteBatch, "O wins!",210*unitScale,CAMERA_HEIGHT-190*unitScale);	
				}
			}
			if (pause){
				if (resumePressed==false){	
					spriteBatch.draw(textures.get("button1"),60*unitScale,CAMERA_HEIGHT-250*unitScale,360*unitScale,54*unitScale);
				}else{
					spriteBatch.draw(textures.get("button2"),60*unitScale,CAMERA_HEIGHT-250*unitScale,360*unitScale,54*unitScale);		
				}
				// While paused, the sound toggle takes the pause button's place at the top right.
				if (variables.sound==true){
					if (soundt==false){	
						spriteBatch.draw(textures.get("sound1"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);
					}else{
						spriteBatch.draw(textures.get("sound1a"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);	
					}
				}else{
					if (soundt==false){	
						spriteBatch.draw(textures.get("sound2"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);
					}else{
						spriteBatch.draw(textures.get("sound2a"),CAMERA_WIDTH-80*unitScale,CAMERA_HEIGHT-80*unitScale,54*unitScale,54*unitScale);	
					}					
				}
			}												
			if (restartPressed==false){	
				spriteBatch.draw(textures.get("button1"),60*unitScale,CAMERA_HEIGHT-350*unitScale,360*unitScale,54*unitScale);
			}else{
				spriteBatch.draw(textures.get("button2"),60*unitScale,CAMERA_HEIGHT-350*unitScale,360*unitScale,54*unitScale);	
			}	
			if (mainMenuPressed==false){	
				spriteBatch.draw(textures.get("button1"),60*unitScale,CAMERA_HEIGHT-450*unitScale,360*unitScale,54*unitScale);
			}else{
				spriteBatch.draw(textures.get("button2"),60*unitScale,CAMERA_HEIGHT-450*unitScale,360*unitScale,54*unitScale);	
			}	
			// Button labels are white; the font is set back to red so the next frame's scores draw
			// red.
			Font1.setColor(Color.WHITE);	
			if (pause){
				this.Font1.draw(spriteBatch, "Resume",100*unitScale,CAMERA_HEIGHT-215*unitScale);				
			}
			this.Font1.draw(spriteBatch, "Restart", 100*unitScale,CAMERA_HEIGHT-315*unitScale);			
			this.Font1.draw(spriteBatch, "Main menu", 100*unitScale,CAMERA_HEIGHT-415*unitScale);
			Font1.setColor(Color.RED);	
		}				
		spriteBatch.end();
        // The AI plays symbol 2 only in mode 0 and only while the game is neither finished nor
        // paused. It runs after the batch ends, so its move shows on the next frame. Only
        // setSymbol resets stateTime.
        if (((variables.mode==0)&(stateTime>0.5)&(symbol==2))&(fin==false)&(pause==false)){
        	this.ai();
        }	
		
	}

	/**
	 * Empty, so camera size and cell layout stay as computed in show.
	 */
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	/**
	 * Frees all graphics made in show and hands input handling back. touchUp calls it before
	 * switching to the splash screen, so show must run again before this screen renders.
	 */
	@Override
	public void dispose() {
		spriteBatch.dispose();
		shapeRenderer.dispose();
		Font1.dispose();
		krestSheet.dispose();
		krugSheet.dispose();
		for (Texture t : textures.values()) t.dispose();
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchBackKey(false);	
	}

	/**
	 * Only marks which button is under the finger so render can draw it pressed; nothing acts
	 * until touchUp. Touch y counts from the top, so the main-menu band 398 to 450 units from the
	 * top roughly matches that button, drawn from CAMERA_HEIGHT - 450 with height 54.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		// Pause is tested before fin, so when both hold, the resume and sound buttons still
		// respond.
		if (pause==true){	
			if ((y<450*unitScale*ppuy)&(y>398*unitScale*ppuy)){
				mainMenuPressed=true;
			}else if ((y<350*unitScale*ppuy)&(y>298*unitScale*ppuy)){
				restartPressed=true;
			}	else if ((y<250*unitScale*ppuy)&(y>198*unitScale*ppuy)){
				resumePressed=true;
			} else if	((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x<(CAMERA_WIDTH-26*unitScale)*ppux)&(x>(CAMERA_WIDTH-80*unitScale)*ppux)){
				soundt=true;
			}
		}else if (this.fin){
			if ((y<450*unitScale*ppuy)&(y>398*unitScale*ppuy)){
				mainMenuPressed=true;
			}else if ((y<350*unitScale*ppuy)&(y>298*unitScale*ppuy)){
				restartPressed=true;
			}				
		}else{
			if ((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x>(CAMERA_WIDTH-80*unitScale)*ppux)&(x<(CAMERA_WIDTH-26*unitScale)*ppux)){
				pauset=true;
			} else if	((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x<80*unitScale*ppux)&(x>24*unitScale*ppux)){
				plust=true;
			} else if	((y<160*unitScale*ppuy)&(y>106*unitScale*ppuy)&(x<80*unitScale*ppux)&(x>24*unitScale*ppux)){
				minust=true;
			}
		}					
    	   	 
     
    	// Recorded for every touch as the start point for drag distance and panning.
    	touchDownX=x;
    	touchDownY=y;
		return true;
	}
	
	
	/**
	 * Zoom 0 restores the default cell width and centring. Steps 1 to 5 multiply the default width
	 * by 1 + 0.2 * zoom and keep the current offsets, so the board grows up and to the right from
	 * its lower-left corner. Example: step 3 turns 105-pixel cells into 168.
	 */
	public void SetZoom(){  
		if (this.zoom==0){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size; 
			offsetx=30*unitScale;
			offset=CAMERA_HEIGHT/2-cell_width*(pole_size+1)/2+cell_width;
		}
		if (this.zoom==1){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size*1.2f; 
		}		
		if (this.zoom==2){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size*1.4f; 
		}	
		if (this.zoom==3){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size*1.6f; 
		}	
		if (this.zoom==4){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size*1.8f; 
		}	
		if (this.zoom==5){
			cell_width=(CAMERA_WIDTH-unitScale*60)/pole_size*2.0f; 
		}			
	}

	/**
	 * Acts on release. On the end or pause overlay, a button fires only if touchDown set its
	 * pressed flag and the finger is still in its band. Otherwise a tap places a wall, and then
	 * the top buttons are checked. Pressed flags are cleared at the end in every case.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (fin){
			if ((mainMenuPressed==true)&(y<450*unitScale*ppuy)&(y>398*unitScale*ppuy)){
				// dispose runs before setScreen; the rest of this method only resets flags,
				// because fin skips the button block below.
				this.dispose();
				game.setScreen(game.splash);
			}else if ((restartPressed==true)&(y<350*unitScale*ppuy)&(y>298*unitScale*ppuy)){
				clearBoard();
			}
			restartPressed=false;
			mainMenuPressed=false;	
			soundt=false;
		}else if (pause){
			if ((mainMenuPressed==true)&(y<450*unitScale*ppuy)&(y>398*unitScale*ppuy)){
				this.dispose();
				game.setScreen(game.splash);			
			}			else if (	((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x<(CAMERA_WIDTH-26*unitScale)*ppux)&(x>(CAMERA_WIDTH-80*unitScale)*ppux))){
				variables.sound=!variables.sound;
			}else if ((restartPressed==true)&(y<350*unitScale*ppuy)&(y>298*unitScale*ppuy)){
				clearBoard();
			}else if ((resumePressed==true)&(y<250*unitScale*ppuy)&(y>198*unitScale*ppuy)){
				pause=false;

			}
			resumePressed=false;
			restartPressed=false;	
			mainMenuPressed=false;	
			soundt=false;
		} else if(!((symbol==2)&&(variables.mode==0))&&(!moved)){
	        for (int ii=0;ii<pole_size+1;ii++){  
				// A vertical wall is hit when x is within a quarter cell of wall line ii and the
				// flipped y (screenHeight - y, measured upward) is within a quarter cell of the
				// centre of row jj. Example with offsetx 67.5, offset 540 and 105-pixel cells: a
				// tap at x 70, 645 pixels from the bottom, picks vert[0][0].
				if (( x>(this.offsetx+cell_width*ii-cell_width/4)*ppux) &( x<(this.offsetx+cell_width*ii+cell_width/4)*ppux)){
			        for (int jj=0;jj<pole_size;jj++){  
		        		if (	((screenHeight-y>(cell_width*(jj+1)+offset-cell_width/4)*ppuy) &(screenHeight-y<(cell_width*(jj+1)+offset+cell_width/4)*ppuy))&&vert[jj][ii]==0){
		        			vert[jj][ii]=2;
		        			symbolPlaced=false;
		        			// Both neighbours of the new wall are tested, the cell to its left
		        			// (column ii - 1) and the one to its right (column ii), so one wall
		        			// can claim two cells.
		        			if ((vert[jj][ii-1]>0)&(hor[jj][ii-1]>0)&(hor[jj+1][ii-1]>0)){
		        				setSymbol(jj,ii-1);
		        				symbolPlaced=true;
		        			}
		        			if ((vert[jj][ii+1]>0)&(hor[jj][ii]>0)&(hor[jj+1][ii]>0)){
		        				setSymbol(jj,ii);
		        				symbolPlaced=true;
		        			}		        			
		        			if (symbolPlaced==false){
		        				symbol++;
		        			}
		        			if (symbol>2){
		        				symbol=1;
		        			}
		        		}	
			        }		        			
				}
	        }	   
	        for (int ii=0;ii<pole_size+1;ii++){  
				// A horizontal wall is hit when y is within a quarter cell of wall line ii and x
				// is within a quarter cell of the centre of column jj. These x bands lie strictly
				// between the vertical ones, so a tap places at most one wall.
				if (	((screenHeight-y>(cell_width*ii+cell_width/2+offset-cell_width/4)*ppuy) &(screenHeight-y<(cell_width*ii+cell_width/2+offset+cell_width/4)*ppuy))){
			        for (int jj=0;jj<pole_size;jj++){  
		        		if (	(( x>(this.offsetx+cell_width*jj+cell_width/2-cell_width/4)*ppux) &( x<(this.offsetx+cell_width*jj+cell_width/2+cell_width/4)*ppux))&&hor[ii][jj]==0){
		        			hor[ii][jj]=2;
		        			symbolPlaced=false;
		        			// Tests the cell below the new wall (row ii - 1) and the one above it
		        			// (row ii).
		        			if ((hor[ii-1][jj]>0)&(vert[ii-1][jj]>0)&(vert[ii-1][jj+1]>0)){
		        				setSymbol(ii-1,jj);

		        				symbolPlaced=true;
		        			}	  
		        			if ((hor[ii+1][jj]>0)&(vert[ii][jj]>0)&(vert[ii][jj+1]>0)){
		        				setSymbol(ii,jj);
		        				symbolPlaced=true;
		        			}		        				 		       			
		        			if (symbolPlaced==false){
		        				symbol++;
		        			}
		        			if (symbol>2){
		        				symbol=1;
		        			}
		        		}	
			        }		        		
				}	
	        }	   			
		}
		// This block reads pause and fin as the code above left them. A release that just resumed
		// play reaches it too, but the resume band lies below these buttons.
		if ((pause==false)&(fin==false)){
			if	((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x<(CAMERA_WIDTH-26*unitScale)*ppux)&(x>(CAMERA_WIDTH-80*unitScale)*ppux)){
				pause=true;
			} else if	((y<80*unitScale*ppuy)&(y>26*unitScale*ppuy)&(x<80*unitScale*ppux)&(x>24*unitScale*ppux)){
				// zoom is kept between 0 and 5, the steps SetZoom handles.
				if (this.zoom<5){
					this.zoom++;
				}
				SetZoom();
			} else if	((y<160*unitScale*ppuy)&(y>106*unitScale*ppuy)&(x<80*unitScale*ppux)&(x>24*unitScale*ppux)){
				if (this.zoom>0){
					this.zoom--;
				}
				SetZoom();
			}
		} 		
		pauset=false;
		plust=false;
		minust=false;
		moved=false;
		return true;
	}

	/**
	 * Pans the board only once moved is already set, so the drag event that first crosses 10
	 * pixels does not move it. Screen y grows downward, so offset takes touchDownY - y.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if ((pause==false)&(fin==false)&moved){
			offset+=(touchDownY-y)/ppuy;
			offsetx+=(x-touchDownX)/ppux;
		    // offsetx stays within about one cell of the fitted position: at zoom 0 on a
		    // 1080-pixel screen with 105-pixel cells it stays between 0 and 172.5.
		    if (offsetx<CAMERA_WIDTH-cell_width*pole_size-30-cell_width)offsetx=CAMERA_WIDTH-cell_width*pole_size-30-cell_width;
			if (offsetx>30*unitScale+cell_width)offsetx=30*unitScale+cell_width;
		    // A board taller than the screen keeps offset between the height minus the board minus
		    // 60 minus a cell, and a cell plus 60. A shorter board keeps it between 80 plus a cell
		    // and the height minus the board minus 60, for example 185 to 915 on a 1920-high
		    // screen with 105-pixel cells on a 9 grid.
		    if (cell_width*pole_size+60+cell_width>CAMERA_HEIGHT){
		    	if (offset>cell_width+60)offset=cell_width+60;
			    if (offset<CAMERA_HEIGHT-cell_width*pole_size-60-cell_width)offset=CAMERA_HEIGHT-cell_width*pole_size-60-cell_width;		    	
		    } else {
			    if (offset>CAMERA_HEIGHT-cell_width*pole_size-60)offset=CAMERA_HEIGHT-cell_width*pole_size-60;
			    if (offset<80+cell_width)offset=80+cell_width;  			    	
		    }
		    touchDownY=y;
		    touchDownX=x;
		}
		// Until panning starts, the distance is measured from the touchDown point; after that, the
		// point follows the finger and the flag simply stays set.
		if ( (((touchDownY-y)/ppuy>10)|((y-touchDownY)/ppuy>10)
				|((touchDownX-x)/ppux>10)|((x-touchDownX)/ppux>10))){
			moved=true;
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Consumes every key press; only key releases are acted on.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	/**
	 * Back toggles the pause overlay; opening it clears any leftover pressed flags so the buttons
	 * draw unpressed.
	 */
	@Override
	public boolean keyUp(int keycode) {	  
		  if (keycode==Keys.BACK){
				if (pause==false){
					pause=true;
					resumePressed=false;
					restartPressed=false;	
					mainMenuPressed=false;	
					soundt=false;
				}
				else{
					pause=false;
				}
		    }	
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
}
