/*
 * Runs one grid bubble as a per-frame state machine: run() calls move(), which acts on curState,
 * and then JYMove() decays a drawing offset. A fired sprite in ST_MOVE advances in ten substeps,
 * bouncing off the side walls, until moveDataRun finds contact and snaps it into a cell of
 * PPMatrixData.changeMatrix, where [0] and [1] hold the cell centre and [2] holds the id of the
 * sprite in Engine.sprite. ST_CORRECT then runs the match search and any special-bubble effect,
 * and ST_CORRECT2 makes unconnected bubbles drop. The field index counts ticks spent in the
 * current state, and each state change resets it.
 */
package com.sg.daldaria;

public class Sprite {

	public static final int ST_STOP = -1; // 停止状态
	public static final int ST_MOVE = -2; // 移动状态
	public static final int ST_DEAD = -3; // 死亡状态
	public static final int ST_CORRECT = -4; // 校正状态
	public static final int ST_DROP = -5;// 下落状态
	public static final int ST_FIRE_READY = -6;// 待发射状态
	public static final int ST_JY = -7;// 惯性状态
	public static final int ST_SET = -8;
	public static final int ST_BROKEN = -9;// 碎裂状态
	public static final int ST_INFECT = -10;// 感染状态
	public static final int ST_CORRECT2 = -11;// 校正状态2

	/**
	 * Fixed radius in pixels; the constructor always applies it and ignores its r argument.
	 */
	static final int R = 14;

	/**
	 * Ticks since the last state change; several states act only when it reaches a set value.
	 */
	int index;
	int curIndex;
	int curState = ST_STOP;
	/**
	 * Pending state; move() adopts it at the start of the next tick and resets index to 0.
	 */
	int nextSta;

	public static final int DIR_UP = 0; // 方向上
	public static final int DIR_DOWN = 1; // 方向下
	public static final int DIR_LEFT = 2; // 方向左
	public static final int DIR_RIGHT = 3; // 方向右

	public static final int modle_冰块 = 7;
	public static final int modle_水滴 = 8;
	public static final int modle_火箭泡泡 = 9;
	public static final int modle_爆炸泡泡 = 10;
	public static final int modle_七彩泡泡 = 11;

	public static final int modle_毒红球 = 12;
	public static final int modle_毒紫球 = 17;

	public static final int modle_血红球 = 28;
	public static final int modle_血紫球 = 33;

	public static final int modle_金币1 = 18;
	public static final int modle_金币2 = 23;

	public static final int modle_蜘蛛 = 25;

	double angleV;
	double angleVIndex = 0;

	double vx;
	double vy;
	double v = 20;

	boolean isDead = false;
	boolean isBlank;

	int id;// 精灵id
	int modle = 0;
	double x;
	double y;
	int r = R;
	boolean isConnect = false;
	byte special_prop = -1;
	int toDir = -1;
	double L;
	int w, h;
	int angle;
	int moveStep = 4;
	/**
	 * Fallback fill colours for models 34 and up, chosen by modle modulo the six entries.
	 */
	int[] color = { 0xff880000, 0xffff0000, 0xff00ff22, 0xff666666, 0xffaa00aa,
			0x00423970 };
	int deadMode;
	int angleIndex = 0;
	int col;
	int row;
	double correctX;
	double correctY;
	int spriteLay;
	int brokenModle;
	/**
	 * Inertia offset added only to the drawn position; JYMove shrinks it toward zero.
	 */
	double jyvx;
	double jyvy;

	/**
	 * The v argument is stored in L, and r is always set to R.
	 */
	Sprite(int r, int v, int id) {
		this.id = id;
		this.r = R;
		this.L = v;

	}

	/**
	 * Sets the current and pending state together, so move() does not reset index a second time on
	 * the next tick.
	 */
	void setSta(int sta) {
		index = 0;
		nextSta = sta;
		curState = sta;
	}

	void setNextSta(int sta) {
		nextSta = sta;
	}

	void run() {
		move();
		JYMove();
	}

	void setCurSquareDead(int deadcode) {
		deadMode = deadcode;
		isDead = true;
		setSta(ST_DEAD);
	}

	void setMove(double vx, double vy) {
		this.vx = vx;
		this.vy = vy;
	}

	/**
	 * Clears the hit cell and then a block of up to 16 cells around it. If the hit cell is empty,
	 * nothing happens. Each cleared sprite is set dead, gets an effect and scores 10.
	 */
	void bombPP(int row, int col) {
		int tempSquareID;
		int tempRow = 0;
		int tempCol = 0;
		tempSquareID = (int) PPMatrixData.changeMatrix[row][col][2];
		int x, y;
		if (tempSquareID >= 0) {
			Engine.sprite[tempSquareID].setSta(ST_DEAD);
			x = (int) Engine.sprite[tempSquareID].x;
			y = (int) Engine.sprite[tempSquareID].y;
			Effect.addEffect(x, y, 1, 0, 2000);
			Ball.addScore(10, x, y);
			PPMatrixData.setMatrixData(-1, row, col);

		} else {
			return;

		}
		// Case i covers row offset i/4-2, which runs from -2 to +1. Its column offset is i%4-2 on
		// even rows or i%4-1 on odd rows, matching the hex stagger; for example row 4, col 5
		// covers rows 2..5 and columns 3..6.
		for (int i = 0; i < 16; i++) {
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 2;
					tempCol = col - 2;
				} else {
					tempRow = row - 2;
					tempCol = col - 1;
				}
				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 2;
					tempCol = col - 1;
				} else {
					tempRow = row - 2;
					tempCol = col;
				}
				break;
			case 2:
				if (row % 2 == 0) {
					tempRow = row - 2;
					tempCol = col;
				} else {
					tempRow = row - 2;
					tempCol = col + 1;
				}
				break;
			case 3:
				if (row % 2 == 0) {
					tempRow = row - 2;
					tempCol = col + 1;
				} else {
					tempRow = row - 2;
					tempCol = col + 2;
				}
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 2;
				} else {
					tempRow = row - 1;
					tempCol = col - 1;
				}
				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 1;
				} else {
					tempRow = row - 1;
					tempCol = col;
				}
				break;
			case 6:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col;
				} else {
					tempRow = row - 1;
					tempCol = col + 1;
				}
				break;
			case 7:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col + 1;
				} else {
					tempRow = row - 1;
					tempCol = col + 2;
				}
				break;
			case 8:
				if (row % 2 == 0) {
					tempRow = row;
					tempCol = col - 2;
				} else {
					tempRow = row;
					tempCol = col - 1;
				}
				break;
			case 9:
				if (row % 2 == 0) {
					tempRow = row;
					tempCol = col - 1;
				} else {
					tempRow = row;
					tempCol = col;
				}
				break;
			case 10:
				if (row % 2 == 0) {
					tempRow = row;
					tempCol = col;
				} else {
					tempRow = row;
					tempCol = col + 1;
				}
				break;
			case 11:
				if (row % 2 == 0) {
					tempRow = row;
					tempCol = col + 1;
				} else {
					tempRow = row;
					tempCol = col + 2;
				}
				break;
			case 12:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 2;
				} else {
					tempRow = row + 1;
					tempCol = col - 1;
				}
				break;
			case 13:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 1;
				} else {
					tempRow = row + 1;
					tempCol = col;
				}
				break;
			case 14:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col;
				} else {
					tempRow = row + 1;
					tempCol = col + 1;
				}
				break;
			case 15:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col + 1;
				} else {
					tempRow = row + 1;
					tempCol = col + 2;
				}
				break;
			}

			// Cells outside the grid are skipped, so a bomb near an edge clears fewer than 16
			// cells.
			if (tempRow < 0 || tempRow > (PPMatrixData.matrix_height - 1) || tempCol < 0
					|| tempCol > (PPMatrixData.matrix_width - 1)) {
				continue;
			} else {
				tempSquareID = (int) PPMatrixData.changeMatrix[tempRow][tempCol][2];
				if (tempSquareID >= 0) {
					Engine.sprite[tempSquareID].setSta(ST_DEAD);
					x = (int) Engine.sprite[tempSquareID].x;
					y = (int) Engine.sprite[tempSquareID].y;
					Effect.addEffect(x, y, 1, 0, 2000);
					Ball.addScore(10, x, y);
					PPMatrixData.setMatrixData(-1, tempRow, tempCol);

				}

			}
		}
	}

	/**
	 * Adopts any pending state first, then handles one tick of the current state.
	 */
	void move() {

		if (curState != nextSta) {
			index = 0;
			curState = nextSta;

		}
		switch (curState) {

		case ST_STOP:

			curIndex = 0;

			break;
		case ST_FIRE_READY:
			curIndex = 0;
			break;

		case ST_MOVE:
			curIndex = 0;
			spriteMove();
			// A fired sprite that leaves the vertical range 583 to -20 without sticking dies.
			if (y > 583 || y < -20) {
				index = 0;
				setSta(ST_DEAD);
			}

			break;
		// Lasts one tick. Models below 8 become a falling Ball with speed 3 to 5 and an angle of
		// 70 to 110. Coin models 18 to 23 spawn a gold effect instead. The sprite then parks at
		// (-1,-1) and dies.
		case ST_DROP:
			curIndex = 0;
			int angle = Tools.nextInt(70, 110);
			if (modle < 8) {

				Engine.createBall((int) x, (int) y, Tools.nextInt(3, 5), angle, modle);
			}
			if (modle >= modle_金币1 && modle <= modle_金币2) {
				Effect.addGoldeff((int) x, (int) y, 12000);
			}
			x = -1;
			y = -1;
			index = 0;
			setSta(ST_DEAD);
			break;
		// setSta leaves index at 0, so the effect and score come on the second tick. On the third
		// tick the sprite moves off-screen to (-100,-100), loses its connection flag and index
		// returns to 0.
		case ST_DEAD:
			curIndex = 0;
			if (index == 1) {
				Effect.addEffect((int) x, (int) y, 2, 0, 2000);
				Ball.addScore(10, (int) x, (int) y);
			}

			if (++index > 2) {
				isConnect = false;
				x = -100;
				y = -100;
				index = 0;

			}
			break;

		case ST_SET:
			curIndex = 0;

			break;
		// ++index is at least 1 here, so the snap and the match resolution happen in the first
		// tick.
		case ST_CORRECT:
			curIndex = 0;
			this.x = correctX;
			this.y = correctY;

			if (++index > 0) {

				setSta(ST_STOP);
				PPMatrixData.initMoveTrack();

				switch (modle) {
				// A rocket runs its search and then removes itself from the grid.
				case modle_火箭泡泡:
					PPMatrixData.search(row, col, modle, modle_火箭泡泡);
					setSta(ST_CORRECT2);
					PPMatrixData.setMatrixData(-1, row, col);
					Effect.addEffect((int) x, (int) y, 2, 0, 2000);

					break;
				// A bomb clears its surroundings with bombPP before the search.
				case modle_爆炸泡泡:
					Sound.playSE(27, 0, 3);
					bombPP(row, col);
					PPMatrixData.search(row, col, modle, modle);
					setSta(ST_CORRECT2);

					break;
				// A rainbow bubble searches once for each of the colours 0 to 6 and stays in the
				// grid.
				case modle_七彩泡泡:
					for (int i = 0; i < 7; i++) {
						PPMatrixData.search(row, col, i, modle_七彩泡泡);
					}
					break;
				default:
					PPMatrixData.search(row, col, modle, modle);
					break;
				}

			}
			break;

		// The first tick raises index to 1. On the second tick the unconnected bubbles drop and
		// this sprite dies.
		case ST_CORRECT2:
			index++;
			if (index > 1) {
				PPMatrixData.drop();
				setSta(ST_DEAD);
			}
			break;
		// Shows the break effect on the first tick. After the third tick the stored model is
		// restored, with poisoned models 12 to 17 mapped back to 0 to 5 (for example, 14 becomes
		// 2).
		case ST_BROKEN:
			curIndex = 0;
			if(index==0){
				Effect.addEffect((int) x, (int) y, 4, 0, 2000);
			}
			index++;
			if (index > 2) {
				if(brokenModle>=modle_毒红球&&brokenModle<=modle_毒紫球){
					brokenModle-=modle_毒红球;
				}
				modle=brokenModle;
				brokenModle=-1;
				setSta(ST_STOP);
			}
			break;
		// After three ticks the model moves up by 12 into the poisoned range, so model 3 becomes
		// 15. ST_BROKEN later undoes this.
		case ST_INFECT:
			curIndex = 0;
			if(index==0){
				Effect.addEffect((int) x, (int) y, 7, 0, 2000);
			}
			index++;
			if (index > 2) {
				modle+=modle_毒红球;
				setSta(ST_STOP);
			}
			break;

		}

	}

	/**
	 * Splits each tick's velocity into ten substeps, so a fast shot tests every cell it crosses;
	 * vx=20 moves 2 px per substep. It stops at the first substep where moveDataRun snaps the
	 * sprite.
	 */
	void spriteMove() {

		double tempVx = vx / 10.0;
		double tempVy = vy / 10.0;
		int time = 10;
		boolean isStop = false;
		for (int i = 0; i < time; i++) {
			// A side-wall bounce flips vx, rebuilds the substep and reports the bounce point.
			if (x < r || x > Game.SCREEN_WIDTH - r) {
				vx = -vx;
				tempVx = vx / time;
				PPMatrixData.setFirePos(x, y, vx, vy);

			}
			// The top edge reflects the shot only in game mode 2; in other modes contact with row
			// 0 stops it.
			if (y < r && Engine.gamemode == 2) {
				vy = -vy;
				tempVy = vy / time;
				PPMatrixData.setFirePos(x, y, vx, vy);
			}

			x += tempVx;
			y += tempVy;

			isStop = moveDataRun(x, y);
			if (isStop)
				break;
		}

	}

	/**
	 * Moves a full velocity step per call, bouncing off the side walls and the top edge, and does
	 * nothing while both components are zero.
	 */
	void dropMove() {
		if (vx != 0 || vy != 0) {
			if (x < r || x > Game.SCREEN_WIDTH - r) {
				vx = -vx;

			}
			if (y < r) {
				vy = -vy;

			}

			x += vx;
			y += vy;
		}
	}

	/**
	 * Each axis moves 0.5 toward zero per call, and a magnitude below 1 is first set to 0. For
	 * example, 3 goes 2.5, 2, 1.5, 1, 0.5, 0 over six calls.
	 */
	void JYMove() {
		if (jyvx != 0 || jyvy != 0) {

			if (jyvx != 0) {
				if (Math.abs(jyvx) < 1) {
					jyvx = 0;
				}
				if (jyvx > 0) {
					jyvx -= 0.5;
				} else if (jyvx < 0) {
					jyvx += 0.5;
				}

			}

			if (jyvy != 0) {
				if (Math.abs(jyvy) < 1) {
					jyvy = 0;
				}

				if (jyvy > 0) {
					jyvy -= 0.5;
				} else if (jyvy < 0) {
					jyvy += 0.5;
				}

			}
		}
	}

	/**
	 * Returns the cell under (x,y) only when it is inside the grid and occupied; otherwise it
	 * returns {-1,-1}.
	 */
	public int[] stop(double x, double y) {
		int pos[];

		pos = PPMatrixData.matrix_CountPos(x, y);
		if (pos[0] == -1 || pos[1] == -1) {
			pos = new int[] { -1, -1 };
		} else {
			int tempid = (int) PPMatrixData.changeMatrix[pos[0]][pos[1]][2];
			if (tempid == -1) {
				pos = new int[] { -1, -1 };

			}

		}
		return pos;

	}

	/**
	 * Returns true when the sprite has snapped into the grid, which ends the substep loop in
	 * spriteMove.
	 */
	boolean moveDataRun(double x, double y) {
		int temp[];

		boolean isCorrect = false;

		boolean isHave;
		int id;
		int pX;
		int pY;
		temp = PPMatrixData.matrix_CountPos(x, y);
		if (temp[0] == -1 || temp[1] == -1) {
			return false;
		}
		// Row 0 in game mode 0 is the ceiling, so any shot stops there.
		if (temp[0] == 0 && Engine.gamemode == 0) {

			switch (modle) {
			case modle_火箭泡泡:
				id = (int) PPMatrixData.changeMatrix[temp[0]][temp[1]][2];
				// A rocket clears the ceiling occupant, unless it is the fired sprite itself, and
				// drops whatever becomes unconnected.
				if (id >= 0 && id != Engine.fire_Sprite) {
					Engine.sprite[id].setSta(ST_DEAD);
					pX = (int) Engine.sprite[id].x;
					pY = (int) Engine.sprite[id].y;
					PPMatrixData.setMatrixData(-1, temp[0], temp[1]);
					PPMatrixData.markAllCellIsConnect();
					PPMatrixData.setAllNoConnectPP_DROP();
				}
				break;

			}
			row = temp[0];
			col = temp[1];

			correctX = PPMatrixData.changeMatrix[row][col][0];
			correctY = PPMatrixData.changeMatrix[row][col][1];

			// If the contact cell is taken, the sprite sits one row lower.
			if (PPMatrixData.changeMatrix[row][col][2] != -1) {

				row = temp[0] + 1;
				correctX = PPMatrixData.changeMatrix[row][col][0];
				correctY = PPMatrixData.changeMatrix[row][col][1];
				System.out.println("挤压了");

			}
			// A cell centre within r of the right edge at 319 moves one column left; the next
			// check moves one column right at the left edge.
			if (correctX + r > 319) {
				correctX = PPMatrixData.changeMatrix[row][col - 1][0];
				correctY = PPMatrixData.changeMatrix[row][col - 1][1];
				col--;
				System.out.println("出边界");
			}
			if (correctX - r < 0) {
				correctX = PPMatrixData.changeMatrix[row][col + 1][0];
				correctY = PPMatrixData.changeMatrix[row][col + 1][1];
				col++;
				System.out.println("出边界");
			}

			vx = 0;
			vy = 0;
			setSta(ST_CORRECT);
			PPMatrixData.initMoveTrack();
			PPMatrixData.setMatrixData(this.id, row, col);
			// Only ceiling snaps call Engine.failueRun here; lower snaps record the hit position
			// and call setV instead.
			Engine.failueRun();
			isCorrect = true;

			return isCorrect;

		}

		switch (modle) {
		// A rocket below the ceiling never stops. It destroys each occupied cell it passes
		// through, scores 10 for each and drops the bubbles left unconnected.
		case modle_火箭泡泡:
			id = (int) PPMatrixData.changeMatrix[temp[0]][temp[1]][2];
			if (id >= 0) {

				Engine.sprite[id].setSta(ST_DEAD);
				pX = (int) Engine.sprite[id].x;
				pY = (int) Engine.sprite[id].y;
				Effect.addEffect(pX, pY, 1, 0, 2000);
				Ball.addScore(10, pX, pY);
				PPMatrixData.setMatrixData(-1, temp[0], temp[1]);
				PPMatrixData.markAllCellIsConnect();
				PPMatrixData.setAllNoConnectPP_DROP();
			}
			break;
		default:
			// isHave decides whether (x,y) touches an occupied neighbour.
			isHave = PPMatrixData.isHave(temp[0], temp[1], x, y, 0);

			if (isHave) {
				row = temp[0];
				col = temp[1];

				// Contact in the last grid row ends the level with ST_NOPASSRANK and keeps fireNum
				// at 1 or more, without snapping the sprite.
				if (row + 1 > PPMatrixData.changeMatrix.length - 1) {
					Sound.playSE(23, 0, 10);
					Game.setST(Game.ST_NOPASSRANK);
					Engine.isFailue = false;
					Engine.failueIndex = 0;
					if (Engine.fireNum <= 1) {
						Engine.fireNum = 1;
					}

				} else {
					correctX = PPMatrixData.changeMatrix[row][col][0];
					correctY = PPMatrixData.changeMatrix[row][col][1];

					if (PPMatrixData.changeMatrix[row][col][2] != -1) {

						row = temp[0] + 1;
						correctX = PPMatrixData.changeMatrix[row][col][0];
						correctY = PPMatrixData.changeMatrix[row][col][1];
					}
					if (correctX + r > 319) {
						correctX = PPMatrixData.changeMatrix[row][col - 1][0];
						correctY = PPMatrixData.changeMatrix[row][col - 1][1];
						col--;
					}
					if (correctX - r < 0) {
						correctX = PPMatrixData.changeMatrix[row][col + 1][0];
						correctY = PPMatrixData.changeMatrix[row][col + 1][1];
						col++;
					}

					vx = 0;
					vy = 0;
					setSta(ST_CORRECT);
					PPMatrixData.initMoveTrack();
					PPMatrixData.setMatrixData(this.id, row, col);
					PPMatrixData.setHitPos(x, y);
					PPMatrixData.setV(row, col, 3);

					isCorrect = true;

				}

			}
			break;
		}

		return isCorrect;

	}

	/**
	 * A sprite ready to fire draws on layer 0 and all others on layer 1000, at the rounded
	 * position plus the inertia offset.
	 */
	void paint() {
		if (curState == ST_FIRE_READY) {
			spriteLay = 0;
		} else {
			spriteLay = 1000;
		}
		int curState = this.curState;
		double shorX = simpalAPE.myround2(x) + jyvx;
		double shorY = simpalAPE.myround2(y) + jyvy;

		// The sheet has eight 28-pixel tiles per row; model 11, for example, reads the tile at
		// (84,28).
		if (modle < 34) {

			Tools.addImage(11, 5, (int) shorX + 1,
					(int) shorY + 1, modle % 8 * 28, modle / 8 * 28, 28, 28,
					4, 0, spriteLay);

		} else {
			Tools.addARC((int) shorX, (int) shorY, r * 2, r * 2, 0, 360, true,
					4, color[modle
							% color.length], spriteLay + 100);
		}

	}
}
