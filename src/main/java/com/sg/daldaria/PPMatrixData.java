/*
 * Holds the static state of a hex-offset bubble grid and runs the rules played on it. Two parallel
 * arrays of [row][col][x, y, id] are kept: ppMatrix holds base positions and changeMatrix holds
 * displayed positions after rotation or translation, with -1 as the empty id. createMatrix must
 * run first, since every other method reads the arrays it allocates, and the move and rotate
 * actions push the new coordinates into Engine.sprite. After a shot lands, search flood-fills
 * matching colours into searchPos and markAndClear removes groups of three or more.
 * markAllCellIsConnect then flood-fills from root cells, and setAllNoConnectPP_DROP drops every
 * sprite left unconnected; shot previews, per-mode grid motion and neighbour pushes are handled
 * alongside.
 */
package com.sg.daldaria;

public class PPMatrixData {

	/**
	 * Shot data for mode 2 rotation, where -1 means "not set" (see initRationData); vx and vy are
	 * also zeroed by the three-argument search_zhizu on each second-ring pass.
	 */
	public static double fireX, fireY, hitX, hitY, vx, vy;
//	----战场数据----
	public final static int FALLTIME = 200;// 掉落时间
	/**
	 * Indices into the third dimension of ppMatrix and changeMatrix.
	 */
	final static int MATRIX_X = 0; //坐标 x
	final static int MATRIX_Y = 1;//坐标y
	final static int MATRIX_ID = 2; //泡泡的id
	final static int MARKMAX = 3;//还未使用
	public  final static int MOVETRACKMIN = 6; //最短报点
	public  final static int MOVETRACKMAX = 50; //最长报点
	/**
	 * Per-cell search marks: -8 means unvisited (initSearchPos), -2 means visited but empty or not
	 * matching, and a value of zero or more is the id of a sprite in the matched group.
	 */
	static short[][] searchPos;//射线搜索点集 用于标记以及清除
	/**
	 * Displayed positions; the id is stored as a double and cast back to int on every read, and
	 * must match ppMatrix because both are written together by setMatrixData.
	 */
	static double[][][] changeMatrix;//动态矩阵位置数据[行][列][id标识]
	static double[][][] ppMatrix;//初始动态矩阵位置数据[行][列][id标识]
	/**
	 * Cumulative rotation, not a per-frame step; rotations always start from ppMatrix, so errors
	 * do not compound.
	 */
	static double curMatrix_Angle;//目前被旋转的角度  
	final static int CELL_R = 14;//  泡泡半径
	static int matrix_width;//矩阵宽
	static int matrix_height;//矩阵高
	static int row_fulcrum;
	static int col_fulcrum;
	static int x_fulcrum;
	static int y_fulcrum;
	
	public static final int fly_height = 30;
	/**
	 * Preview points of the shot path, with -111 marking an unused point; initMoveTrack replaces
	 * the array with MOVETRACKMIN or MOVETRACKMAX entries.
	 */
	static double[][] moveT = new double[MOVETRACKMIN][2];
	static boolean isShwoMoveTrack = false;//是否显示移动轨迹报点
	static boolean openMoveTrack = false;//是否允许报点数量为最大数   
	/**
	 * Start cells for the connectivity flood fill, filled by createRoot as {row, col} pairs.
	 */
	static int[][] root;
	public static int gameMoveIndex = 0; //游戏移动索引计数    
	public static int gameMoveIndex2 = 0; //游戏移动索引计数2
	/**
	 * Mode 1 swing: fly_rotation moves by ±fly_baidong and turns back once it passes ±fly_max.
	 */
	static double fly_max = 0.5;//摆动最大角度 
	static double fly_baidong = 0.1; //每次摆动增量
	static double fly_rotation = 0.6; // 每次旋转角度增量  
	static double fly_rotation_temp = fly_baidong; // 当前摆动增量  
	public static int livNum = 10; //存活数阈值
	/**
	 * Target heights indexed by cur_Lay; getFly_lay only yields 0 to 6, which matches the seven
	 * entries.
	 */
	public static byte[] fly_high = new byte[]{0,20, 40, 60, 80, 100,120 };
	/**
	 * Current height, stepped by 1 per mode 1 update toward fly_high[cur_Lay].
	 */
	public static byte cur_Fly_high = 60;
	public static byte cur_Lay = 3;
	static int minHigh = 0; //最低的纵向位置  
	static boolean isMoveEnd = false;
	public static double angleV = 0;//旋转图旋转度数  
	public static double angle = 0;//旋转
	/**
	 * setV flags, one per first-ring direction, set to 1 when that neighbour is in range and
	 * empty; cells out of range stay 0.
	 */
	static byte[] twoLayisJY = new byte[6];
	/**
	 * Shared scratch counters; markAndClear resets temp to 0.
	 */
	static int num;//点集计数
	static int temp;//当前点集运算中间件

	final static int left = 0;
	final static int top = 0;

	/**
	 * Offset layout relative to the fulcrum cell: rows an odd distance from row_fulcrum shift
	 * right by CELL_R. Example with fulcrum (0,0) at x_fulcrum 100: row 1, col 2 gives 100 + 2*28
	 * + 14 = 170, plus mapEdit.x_left.
	 */
	static double getX(int row, int col) {
		int rowOffset = row - row_fulcrum;
		int colOffset = col - col_fulcrum;
		return Math.abs(rowOffset) % 2 == 0 ? x_fulcrum + (colOffset * CELL_R * 2)
				+ mapEdit.x_left : x_fulcrum + (colOffset * CELL_R * 2) + CELL_R
				+ mapEdit.x_left;
	}

	/**
	 * Rows are 24.248 pixels apart; for example, row 2 with row_fulcrum 0 lands at y_fulcrum +
	 * 48.496 + mapEdit.y_top.
	 */
	static double getY(int row) {
		int rowOffset =  row- row_fulcrum  ;
		return y_fulcrum + (24.248*rowOffset) + mapEdit.y_top;	
	}

	/**
	 * Resets the preview, the shot data and all angles before rebuilding. The fulcrum must be
	 * stored before the loop because getX and getY read it. Each cell starts empty, with its
	 * display position equal to its base position.
	 */
	static void createMatrix(int row, int col, int row_f,int col_f,int x_f,int y_f) {
		//清空所有对矩阵有关联的引用
		initMoveTrack();
    	initRationData();
    	angleV = 0;
    	angle = 0;
    	curMatrix_Angle = 0;
    	PPMatrixData.matrix_width = col;
		PPMatrixData.matrix_height = row;
		//----初始化各种支点设定置
		initFulcrumData(row_f, col_f, x_f, y_f);
		// The grid is allocated as row by col, so matrix_height is the row count and matrix_width
		// the column count.
		ppMatrix = new double[row][col][3];
		changeMatrix = new double[row][col][3];
		searchPos = new short[row][col];
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {

				ppMatrix[i][j][MATRIX_X] = getX(i, j); // x坐标
				ppMatrix[i][j][MATRIX_Y] = getY(i); // y坐标
				ppMatrix[i][j][MATRIX_ID] = -1; // id 标识

				changeMatrix[i][j][MATRIX_X] = getX(i, j); // x坐标
				changeMatrix[i][j][MATRIX_Y] = getY(i);// y坐标
				changeMatrix[i][j][MATRIX_ID] = -1;// id 标识

			}
		}
	}
	/////--初始化各种支点设定置
	static void initFulcrumData(int row_f, int col_f, int x_f, int y_f) {
		
		row_fulcrum = row_f;
		col_fulcrum = col_f;
		x_fulcrum = x_f;
		y_fulcrum = y_f;
	}
	//-------------------actions--------------------------------
	//动作刷新
	static void setMatrixRotation(double angle) {
		//----传入参数为角度旋转增量-----
		curMatrix_Angle += angle;
		for (int i = 0; i < ppMatrix.length; i++) {
			for (int j = 0; j < ppMatrix[i].length; j++) {
				double x = ppMatrix[i][j][MATRIX_X];
				double y = ppMatrix[i][j][MATRIX_Y];
				int id = (int) ppMatrix[i][j][MATRIX_ID];
				double[] rotationPos =simpalAPE.getRotationPosXY2(x_fulcrum, y_fulcrum, x, y,
						curMatrix_Angle);
				changeMatrix[i][j][MATRIX_X] = rotationPos[0];
				changeMatrix[i][j][MATRIX_Y] = rotationPos[1];
				// The id is copied from ppMatrix, so any cell emptied in changeMatrix alone would
				// be refilled here.
				changeMatrix[i][j][MATRIX_ID] = id;
				///////------将新的动态矩阵数据的位置写入各对象的数据内------
				if (id != -1) {
					// Both the live position and correctX/correctY are set, so the sprite has no
					// pending correction toward a stale cell.
					Engine.sprite[id].x = rotationPos[0];
					Engine.sprite[id].correctX = rotationPos[0];
					Engine.sprite[id].y = rotationPos[1];
					Engine.sprite[id].correctY = rotationPos[1];
				}
			}
		}
	}

	/**
	 * Like setMatrixRotation, but also shifts the base grid by (vx, vy). The rotation uses the
	 * base position from before the shift, and the displayed position is that rotated point plus
	 * the same shift.
	 */
	static void setMatrixRotation_move(double angle, double vx, double vy) {
		//----传入参数为角度旋转增量-----
		curMatrix_Angle += angle;
		for (int i = 0; i < ppMatrix.length; i++) {
			for (int j = 0; j < ppMatrix[i].length; j++) {
				double x = ppMatrix[i][j][MATRIX_X];
				double y = ppMatrix[i][j][MATRIX_Y];
				int id = (int) ppMatrix[i][j][MATRIX_ID];
				double[] rotationPos = simpalAPE.getRotationPosXY2(x_fulcrum, y_fulcrum, x,
						y, curMatrix_Angle);
				ppMatrix[i][j][MATRIX_X] += vx;
				ppMatrix[i][j][MATRIX_Y] += vy;
				changeMatrix[i][j][MATRIX_X] = rotationPos[0] + vx;
				changeMatrix[i][j][MATRIX_Y] = rotationPos[1] + vy;
				changeMatrix[i][j][MATRIX_ID] = id;

				if (id != -1) {
					Engine.sprite[id].x = rotationPos[0] + vx;
					Engine.sprite[id].correctX = rotationPos[0] + vx;
					Engine.sprite[id].y = rotationPos[1] + vy;
					Engine.sprite[id].correctY = rotationPos[1] + vy;
				}
			}
		}

	}

	/**
	 * Translates base and display together by whole pixels. changeMatrix becomes the shifted base
	 * position itself, so only translation is shown afterwards; mode 0 drives this with vx 0 and
	 * vy of ±4 or 0.
	 */
	public static void setMatrixMove(int vx, int vy) {
		//----传入参数为平移增量-----
		for (int i = 0; i < ppMatrix.length; i++) {
			for (int j = 0; j < ppMatrix[i].length; j++) {
				double x = ppMatrix[i][j][MATRIX_X];
				double y = ppMatrix[i][j][MATRIX_Y];
				int id = (int) ppMatrix[i][j][MATRIX_ID];
			
				
				changeMatrix[i][j][MATRIX_X] = vx+x;
				changeMatrix[i][j][MATRIX_Y] = vy+y;
				changeMatrix[i][j][MATRIX_ID] = id;

				//更新矩阵映射
				ppMatrix[i][j][MATRIX_X] = vx+x;
				ppMatrix[i][j][MATRIX_Y] = vy+y;
		      	ppMatrix[i][j][MATRIX_ID] = id;
				if (id != -1) {
					Engine.sprite[id].x = changeMatrix[i][j][MATRIX_X];
					Engine.sprite[id].correctX =changeMatrix[i][j][MATRIX_X] ;
					Engine.sprite[id].y = changeMatrix[i][j][MATRIX_Y] ;
					Engine.sprite[id].correctY =changeMatrix[i][j][MATRIX_Y] ;
				}
			}
		}

	}

	/**
	 * Moves only x and y of occupied sprites onto their displayed cell; correctX and correctY are
	 * left untouched. The id is read from ppMatrix.
	 */
	public static void correctSprite_Pos() {
	
				//----将泡泡位置校正到动态矩阵位置-----
				for (int i = 0; i < changeMatrix.length; i++) {
					for (int j = 0; j < changeMatrix[i].length; j++) {
						double x = ppMatrix[i][j][MATRIX_X];
						double y = ppMatrix[i][j][MATRIX_Y];
						int id = (int) ppMatrix[i][j][MATRIX_ID];
						if (id != -1) {
							if (Engine.sprite[id].y!=changeMatrix[i][j][MATRIX_Y]) {
								Engine.sprite[id].y = changeMatrix[i][j][MATRIX_Y];
							}
							if (Engine.sprite[id].x!=changeMatrix[i][j][MATRIX_X]) {
								Engine.sprite[id].x = changeMatrix[i][j][MATRIX_X];
								
							}
						}
					}
				}
	}
	//写入新泡泡
	static void setMatrixData(int id, int row, int col) {
		ppMatrix[row][col][MATRIX_ID] = id;
		changeMatrix[row][col][MATRIX_ID] = id;
		int num = getMatrix_LivNum();
		getFly_lay(num);
	}
	//清空所有泡泡
	public static void initMatrixData() {
		for (int i = 0; i < changeMatrix.length; i++) {
			for (int j = 0; j < changeMatrix[i].length; j++) {
				ppMatrix[i][j][MATRIX_ID] = -1;
				changeMatrix[i][j][MATRIX_ID] = -1;
			}
		}
	}
	
	//计算当前点 属于的矩阵域
	public static int[] matrix_CountPos(double x, double y)
	{
		int pos[] = new int[] { -1, -1 };
		for (int i = 0; i < changeMatrix.length; i++) {
			for (int j = 0; j < changeMatrix[i].length; j++) {
				
				double x1=changeMatrix[i][j][MATRIX_X];
				double y1=changeMatrix[i][j][MATRIX_Y];
			
				if (simpalAPE.isHitWithCircle(x1, y1, CELL_R, x, y, 1)) {
					return new int[] { i, j };
				}
			}
		}
		return pos;
	}

	//判断当前行列（它足够大）是否可以设置一个泡泡（当前位置也是可插入的）
	public static boolean isHave(int row, int col, double x, double y,
			int index) {
		boolean isHave = false;
		int tempRow = -1, tempCol = -1;
		for (int i = 0; i < 6; i++) {
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 1;
				} else {
					tempRow = row - 1;
					tempCol = col;
				}

				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col;
				} else {
					tempRow = row - 1;
					tempCol = col + 1;
				}

				break;
			case 2:
				tempRow = row;
				tempCol = col - 1;
				break;
			case 3:
				tempRow = row;
				tempCol = col + 1;
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 1;
				} else {
					tempRow = row + 1;
					tempCol = col;
				}

				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col;
				} else {
					tempRow = row + 1;
					tempCol = col + 1;
				}
				break;
			}
			if (tempRow >= 0 && tempRow < matrix_height && tempCol >= 0
					&& tempCol < matrix_width) {
				
				
				
				if (((int) changeMatrix[tempRow][tempCol][MATRIX_ID]) != -1) {
					double objx = changeMatrix[tempRow][tempCol][MATRIX_X];
					double objy = changeMatrix[tempRow][tempCol][MATRIX_Y];

					// isHave is reassigned for each occupied neighbour, so the result comes from
					// the last neighbour tested before a break.
					isHave = simpalAPE.isHitWithCircle(x,
							y, CELL_R, objx, objy, 11);
					//----可以穿透冰块
					if (isHave&&index==0 ) {
						int temp = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
						int modle = Engine.sprite[temp].modle;
						if (modle <= Sprite.modle_金币2 && modle >= Sprite.modle_金币1) {
							Engine.sprite[temp].setSta(Sprite.ST_DEAD);
							setMatrixData(-1, tempRow, tempCol);
							gameData.gold +=100;
							Effect.addEffect((int)objx, (int)objy, 1, 0, 2000);
							isHave =false;
							break;
						}
					}
					if (isHave) {
						break;
					}

				}
			}
		}
		return isHave;
	}
    
	public static void drawmatrix(int lay) 
	{
	}

	/**
	 * Puts every cell into the unvisited state (-8) that searchAllSquarefromCurSquare requires
	 * before it will enter a cell.
	 */
	static void initSearchPos() {
		for (int i = 0; i < searchPos.length; i++) {
			for (int j = 0; j < searchPos[i].length; j++) {

				searchPos[i][j] = -8;
			}
		}
	}

	/**
	 * Recursive flood fill over hex neighbours. A cell is entered only when it is in range and
	 * still negative but not -2, and it is marked before recursing, so no cell is expanded twice
	 * within a pass. It matches the same modle, modle_七彩泡泡, or modle offset by modle_毒红球 or
	 * modle_血红球.
	 */
	static void searchAllSquarefromCurSquare(int row, int col,int modle) {
		if (row >= 0 && row <= matrix_height - 1 && col >= 0
				&& col <= matrix_width - 1 && searchPos[row][col] < 0
				&& searchPos[row][col] != -2) {
			int tempSquareID = (int) changeMatrix[row][col][MATRIX_ID];
			if(tempSquareID<0){
				searchPos[row][col] = -2;
				
			}else{
				if (Engine.sprite[tempSquareID].modle == modle   ||Engine.sprite[tempSquareID].modle == Sprite.modle_七彩泡泡||
					Engine.sprite[tempSquareID].modle == modle+Sprite.modle_毒红球||
					Engine.sprite[tempSquareID].modle == modle+Sprite.modle_血红球)	{
					searchPos[row][col] = (short) tempSquareID;
					int tempRow = 0, tempCol = 0;
					for (int i = 0; i < 6; i++) {
						switch (i) {
						case 0:
							if (row % 2 == 0) {
								tempRow = row - 1;
								tempCol = col - 1;
							} else {
								tempRow = row - 1;
								tempCol = col;
							}

							break;
						case 1:
							if (row % 2 == 0) {
								tempRow = row - 1;
								tempCol = col;
							} else {
								tempRow = row - 1;
								tempCol = col + 1;
							}

							break;
						case 2:
							tempRow = row;
							tempCol = col - 1;
							break;
						case 3:
							tempRow = row;
							tempCol = col + 1;
							break;
						case 4:
							if (row % 2 == 0) {
								tempRow = row + 1;
								tempCol = col - 1;
							} else {
								tempRow = row + 1;
								tempCol = col;
							}

							break;
						case 5:
							if (row % 2 == 0) {
								tempRow = row + 1;
								tempCol = col;
							} else {
								tempRow = row + 1;
								tempCol = col + 1;
							}
							break;
						}
						searchAllSquarefromCurSquare(tempRow, tempCol,modle);

					}

				} else {

					searchPos[row][col] = -2;

				}
			}
		}
	}
    /**
     * Recomputes connectivity and drops unconnected bubbles without any colour match, the same
     * tail that search runs.
     */
    public static void drop() 
    {
		markAllCellIsConnect();
		setAllNoConnectPP_DROP();
    }
	/**
	 * Does nothing if the landing cell is empty. Otherwise it marks the group, clears it, and then
	 * recomputes connectivity, in that order, so bubbles cut loose by the clear fall in the same
	 * call.
	 */
	public static void search(int row, int col,int modle,int speModle) {

		int id = (int) changeMatrix[row][col][MATRIX_ID];
		if (id >= 0) {
		
				initSearchPos();
				if (modle==Sprite.modle_七彩泡泡) {
					// Model 11 runs one pass for each of models 0 to 6 over the same searchPos, so
					// the groups add up. Before each pass the start cell and the cells another
					// colour turned away are opened again.
					for(int i=0;i<7;i++)
					{
						for (int r = 0; r < searchPos.length; r++)
							for (int c = 0; c < searchPos[r].length; c++)
								if (searchPos[r][c] == -2 || r == row && c == col)
									searchPos[r][c] = -8;
						searchAllSquarefromCurSquare(row, col,i);
					}
				}else{
					searchAllSquarefromCurSquare(row, col,modle);	
				}
				
				markAndClear(speModle,row,col);
				System.out.println("*****************************************");
				//----新的连通算法
				markAllCellIsConnect();
				setAllNoConnectPP_DROP();
			
		}

	}
	 
	 /**
	  * Scans every sprite rather than the grid. Each one that is alive, not modle_火箭泡泡, not
	  * connected and not ST_FIRE_READY has its cell emptied and is set to ST_DROP.
	  */
	 public static void setAllNoConnectPP_DROP(){

			//清除所有未连通泡泡
			for(int i=0; i<Engine.sprite.length; i++)
			{
				if(Engine.sprite[i].curState!=Sprite.ST_DEAD&&Engine.sprite[i].modle!=Sprite.modle_火箭泡泡)
				{
					if(!Engine.sprite[i].isConnect&& Engine.sprite[i].curState!=Sprite.ST_FIRE_READY )
					{
					
						setDropMatrixData(i);//------踢泡泡
						Engine.sprite[i].setSta(Sprite.ST_DROP);//掉落状态 
					}
				}
			}
			
		}
			
	 //--删除下落泡泡的矩阵映射
	 public static void setDropMatrixData(int id){
		 for(int i=0; i<changeMatrix.length; i++)
			{
			 for(int j=0; j<changeMatrix[i].length; j++){
				 if(id == changeMatrix[i][j][MATRIX_ID]){
			    setMatrixData(-1,i,j);//------删除下落泡泡的ID映射
				 }
				
			 }
			}
	 }
	/**
	 * Debug dump of searchPos, one grid row per printed line.
	 */
	static void printSeachPos(){
		System.out.println("***********************************");
		for (int i = 0; i < searchPos.length; i++) {
			for (int j = 0; j < searchPos[i].length; j++) {
			
				System.out.print(" Search["+i+"]["+j+"]" +searchPos[i][j]);
			}
			System.out.println();
		}
		System.out.println("***********************************");
		
	
	}
	/**
	 * @功能：对可清除泡泡进行清除
	 * @param tempModle 发射泡泡的类型
	 * @param curRow 当前行
	 * @param curCol 当前列
	 */
	static  void markAndClear(int tempModle,int curRow,int curCol) {
		int tempNum = 0;
		temp = 0;
		for (int i = 0; i < searchPos.length; i++) {
			for (int j = 0; j < searchPos[i].length; j++) {
				if (searchPos[i][j] >= 0)
					tempNum++;
			}
		}
		if (tempNum >= 3) 
		{
			Sound.playSE(16+Tools.nextInt(4),0,10);
			int comboX=0,comboY=0;
			tempNum = 0;
			for (int i = 0; i < searchPos.length; i++) {
				for (int j = 0; j < searchPos[i].length; j++) {
					if (searchPos[i][j] >= 0) 
						{
						int id = (int) changeMatrix[i][j][MATRIX_ID];
						if (id != -1) 
							{
							int x = (int) Engine.sprite[id].x;
							int y = (int) Engine.sprite[id].y;
							//--如果为冰冻泡泡---
							if (Engine.sprite[id].modle <=Sprite.modle_毒紫球 && Engine.sprite[id].modle>=Sprite.modle_毒红球) 
							{
								// The modle_毒红球 to modle_毒紫球 range lowers Engine.fireNum by one,
								// but not below 0; the modle_血红球 to modle_血紫球 range adds 3.
								if (Engine.fireNum>0) {
								Engine.fireNum--;
								}
								Effect.addEffect(x, y, 7, 0, 2000);
								tempNum++;
							}else 
							   //--如果为炸弹泡泡---
                               if (Engine.sprite[id].modle <=Sprite.modle_血紫球 && Engine.sprite[id].modle>=Sprite.modle_血红球) 
                               {
                            	 Engine.fireNum +=3;
                            	 Effect.addEffect(x, y, 2, 0, 2000);  
                            	 tempNum++;
							}else{
								//----防止super泡泡死亡不对
								   int modle = Engine.sprite[id].modle;
								   if(modle<6){
									//----正常泡泡爆炸效果
								   if(Engine.isSmallScreen){
										Effect.addEffect(x, y,9, 0,2000 );//效果
									}else{
										Effect.addEffect(x, y,9+modle, 0,2000 );//效果
									}
										Effect.addEffect(x, y,9+modle, 0,2000 );//效果
										tempNum++;
									}
								}
							// search_Ice runs before the sprite is set dead, using this bubble's
							// modle to decide whether neighbouring ice breaks.
							search_Ice(i,j,Engine.sprite[id].modle);
							Engine.sprite[id].setSta(Sprite.ST_DEAD);
							Ball.addScore((Engine.comboNum+1)*10*Item.doubleScore, x, y);//+加分特效
							setMatrixData(-1, i, j);
							// The combo text is placed at the last cleared bubble, clamped to x
							// 40–160 and y 60–433; for example, (10, 500) becomes (40, 433).
							comboX=x;
							comboY=y;
							}
						}
				}
			}
			
			comboX=Math.max(comboX, 40);
			comboX=Math.min(160, comboX);
			
			comboY=Math.max(comboY, 60);
			comboY=Math.min(433,comboY);
			//---连击特效数量
			Engine.comboNum++;
			if (Engine.comboNum>1) {
				Engine.addComboScore(Engine.comboNum,comboX, comboY);//分数加成  
			}

		    Engine.me.addMaoQiu();//打一个毛球（暂无伤害）
		}else 
		{

			// When nothing clears, modle_火箭泡泡 and modle_爆炸泡泡 only reset the combo, modle_七彩泡泡
			// keeps it, and every other modle resets it, removes a 毛球, plays a sound and triggers
			// the spider and water-drop pass.
			switch(tempModle){
			case Sprite.modle_火箭泡泡:
			case Sprite.modle_爆炸泡泡:
				Engine.comboNum=0;
				break;
			case Sprite.modle_七彩泡泡:
				break;
			default:
				 Engine.comboNum=0;
				Engine.me.delMaoQiu();
		Sound.playSE(15,0,3);
				search_zhizu();//pp发射时
			}
		}

	}

	public static  void search_Ice(int row, int col,int modle) {
		// Acts only for models 0–5 and 12–17. Out-of-range neighbors are skipped. Model 7
		// neighbors go to state -9 and record the breaking model.
		if (modle <=5 || modle <=Sprite.modle_毒紫球 && modle>=Sprite.modle_毒红球) {
			int tempRow = 0, tempCol = 0;
			for (int i = 0; i < 6; i++) {
				switch (i) {
				case 0:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col - 1;
					} else {
						tempRow = row - 1;
						tempCol = col;
					}

					break;
				case 1:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col;
					} else {
						tempRow = row - 1;
						tempCol = col + 1;
					}

					break;
				case 2:
					tempRow = row;
					tempCol = col - 1;
					break;
				case 3:
					tempRow = row;
					tempCol = col + 1;
					break;
				case 4:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col - 1;
					} else {
						tempRow = row + 1;
						tempCol = col;
					}

					break;
				case 5:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col;
					} else {
						tempRow = row + 1;
						tempCol = col + 1;
					}
					break;
				}
				if (tempRow < 0 || tempRow > matrix_height - 1 || tempCol < 0
						|| tempCol > matrix_width - 1) {
					continue;
				}
				int id = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
				if (id >= 0 && Engine.sprite[id].modle == Sprite.modle_冰块) {//冰冻magic
					///----
					Engine.sprite[id].brokenModle = modle;//记录打破冰冻那个泡泡的类型
					Sound.playSE(26, 0, 10);
					Engine.sprite[id].setSta(Sprite.ST_BROKEN);
				}
			}
		}
	}

	/**
	 * Scans the whole of ppMatrix, so if an id appears twice the last cell in row-major order
	 * wins; returns {-1, -1} when the id is absent.
	 */
	public static int[] getRowColFromMatrix(int spriteID) {

		int[] temp = new int[] { -1, -1 };
		for (int i = 0; i < ppMatrix.length; i++) {
			for (int j = 0; j < ppMatrix[i].length; j++) {
				if (ppMatrix[i][j][MATRIX_ID] == spriteID) {
					temp[0] = i;
					temp[1] = j;
				}
			}
		}
		return temp;
	}

	// -------------getTrak--------------------------
	/**
	 * @功能：类型25的泡泡感染周围泡泡，类型8的泡泡化为乌云并清除
	 */
public static void search_zhizu(){
	for(int i=0;i<Engine.sprite.length;i++){
		if (Engine.sprite[i].curState!=Sprite.ST_DEAD &&Engine.sprite[i].y>20&&Engine.sprite[i].modle==Sprite.modle_蜘蛛) {
			int[] temp = getRowColFromMatrix(i);
		       infect(temp[0], temp[1]);
			}
	}
	
	for(int i=0;i<Engine.sprite.length;i++){
		if (Engine.sprite[i].curState!=Sprite.ST_DEAD &&Engine.sprite[i].y>20&&Engine.sprite[i].modle==Sprite.modle_水滴) {
			//----天降乌云----
			UI.addColud((int)Engine.sprite[i].x,(int) Engine.sprite[i].y, UI.countTime);
			Effect.addEffect((int)Engine.sprite[i].x, (int)Engine.sprite[i].y, 1, 0, 2000);
			Engine.sprite[i].setSta(Sprite.ST_DEAD);
			int[] temp = getRowColFromMatrix(i);
			if (temp[0] != -1) // a bubble out of the grid has no cell to empty
		    	setMatrixData(-1,temp[0], temp[1]);
		    
		}
	}
}
	/**
	 * Looks for a spider in the six first-ring neighbours and then in the twelve second-ring
	 * cells. It infects around the first spider found in each pass, so up to three infections can
	 * happen.
	 */
	public static void search_zhizu(int row, int col, int modle) {
		//row col 当前操作的行列 （必须检查）-----------------
		int tempRow = 0, tempCol = 0;
		for (int i = 0; i < 6; i++) {
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 1;
				} else {
					tempRow = row - 1;
					tempCol = col;
				}

				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col;
				} else {
					tempRow = row - 1;
					tempCol = col + 1;
				}

				break;
			case 2:
				tempRow = row;
				tempCol = col - 1;
				break;
			case 3:
				tempRow = row;
				tempCol = col + 1;
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 1;
				} else {
					tempRow = row + 1;
					tempCol = col;
				}

				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col;
				} else {
					tempRow = row + 1;
					tempCol = col + 1;
				}
				break;
			}
			if (tempRow < 0 || tempRow > matrix_height - 1 || tempCol < 0
					|| tempCol > matrix_width - 1) {
				return;
			}
			int id = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
			if (id >= 0 && Engine.sprite[id].modle == Sprite.modle_蜘蛛) {
				infect(tempRow, tempCol);
				break;
			}
		}
	 
		for (int i = 0; i < 6; i++) {
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 1;
				} else {
					tempRow = row - 1;
					tempCol = col;
				}

				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col;
				} else {
					tempRow = row - 1;
					tempCol = col + 1;
				}

				break;
			case 2:
				tempRow = row;
				tempCol = col - 1;
				break;
			case 3:
				tempRow = row;
				tempCol = col + 1;
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 1;
				} else {
					tempRow = row + 1;
					tempCol = col;
				}

				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col;
				} else {
					tempRow = row + 1;
					tempCol = col + 1;
				}
				break;
			}
			if (tempRow >= 0 && tempRow <= matrix_height - 1 && tempCol >= 0
					&& tempCol <= matrix_width - 1) {
				int id = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
				if (id >= 0 && Engine.sprite[id].modle == Sprite.modle_蜘蛛) {
					infect(tempRow, tempCol);
					break;
				}
			}
		}
		//-----第二层检索
		for (int i = 0; i < 12; i++) {
			vx = 0;
			vy = 0;
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 2;
				} else {
					tempRow = row - 1;
					tempCol = col - 1;
				}
				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col + 1;
				} else {
					tempRow = row - 1;
					tempCol = col + 2;
				}
				break;
			case 2:
				tempRow = row;
				tempCol = col - 2;
				break;
			case 3:
				tempRow = row;
				tempCol = col + 2;
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 2;
				} else {
					tempRow = row + 1;
					tempCol = col - 1;
				}
				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col + 1;
				} else {
					tempRow = row + 1;
					tempCol = col + 2;
				}
				break;
			case 6:
				tempRow = row - 2;
				tempCol = col - 1;
				break;
			case 7:
				tempRow = row - 2;
				tempCol = col;
				break;
			case 8:
				tempRow = row - 2;
				tempCol = col + 1;
				break;
			case 9:
				tempRow = row + 2;
				tempCol = col - 1;
				break;
			case 10:
				tempRow = row + 2;
				tempCol = col;
				break;
			case 11:
				tempRow = row + 2;
				tempCol = col + 1;
				break;
			}
			if (tempRow >= 0 && tempRow <= matrix_height - 1 && tempCol >= 0
					&& tempCol <= matrix_width - 1) {
				int id = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
				if (id >= 0 && Engine.sprite[id].modle == Sprite.modle_蜘蛛) {

					infect(tempRow, tempCol);
					
					break;
				}
			}
		}

	}
     //--感染周围第一个普通泡泡
	static void infect(int row, int col) {
		// Infects only the first neighbor with a model below 6, setting it to state -10.
		// Out-of-range neighbors are skipped.
		int tempRow = 0, tempCol = 0;
		for (int i = 0; i < 6; i++) {
			switch (i) {
			case 0:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col - 1;
				} else {
					tempRow = row - 1;
					tempCol = col;
				}

				break;
			case 1:
				if (row % 2 == 0) {
					tempRow = row - 1;
					tempCol = col;
				} else {
					tempRow = row - 1;
					tempCol = col + 1;
				}

				break;
			case 2:
				tempRow = row;
				tempCol = col - 1;
				break;
			case 3:
				tempRow = row;
				tempCol = col + 1;
				break;
			case 4:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col - 1;
				} else {
					tempRow = row + 1;
					tempCol = col;
				}

				break;
			case 5:
				if (row % 2 == 0) {
					tempRow = row + 1;
					tempCol = col;
				} else {
					tempRow = row + 1;
					tempCol = col + 1;
				}
				break;
			}
			if (tempRow < 0 || tempRow > matrix_height - 1 || tempCol < 0
					|| tempCol > matrix_width - 1) {
				continue;
			}
			int id = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
			if (id >= 0 && Engine.sprite[id].modle<6) {
				Sound.playSE(27, 0, 10);
				Engine.sprite[id].setSta(Sprite.ST_INFECT);
				 
				break;
			}
		}
	
	}
	 // -----非树型 全局连通算法
	public static void markAllCellIsConnect()
	{
		
		createRoot(Engine.gamemode, row_fulcrum, col_fulcrum);
		//清除所有连通标记
		for(int i=0; i<Engine.sprite.length; i++){
		if(Engine.sprite[i].curState!=Sprite.ST_DEAD)
		{
			Engine.sprite[i].isConnect = false;
		}
		}
		for(int i=0;i<root.length;i++){
			markIsConnect((byte)root[i][0],(byte)root[i][1]);
		}
			
	
	}
	/**
	 * Recursive six-direction flood fill. An empty cell or an already connected sprite stops the
	 * recursion, and the flag is set before neighbours are visited, which keeps cycles in the grid
	 * from looping.
	 */
	public static void markIsConnect(int row,int col)
	{	
	
		if( row>=0 && row<=matrix_height-1 && 
			col>=0 && col<=matrix_width-1)
		    
		{
			short tempSquareID = (short) changeMatrix[row][col][MATRIX_ID];
			//检查是否标记过
			if(tempSquareID<0||Engine.sprite[tempSquareID].isConnect)
			{
			}else
			{
				int tempRow=0,tempCol=0;
				Engine.sprite[tempSquareID].isConnect = true;
				// 检查六个周围邻近泡泡
				for (int i = 0; i < 6; i++) {
					switch (i) {
					case 0:
						if (row % 2 == 0) {
							tempRow = row - 1;
							tempCol = col - 1;
						} else {
							tempRow = row - 1;
							tempCol = col;
						}

						break;
					case 1:
						if (row % 2 == 0) {
							tempRow = row - 1;
							tempCol = col;
						} else {
							tempRow = row - 1;
							tempCol = col + 1;
						}

						break;
					case 2:
						tempRow = row;
						tempCol = col - 1;
						break;
					case 3:
						tempRow = row;
						tempCol = col + 1;
						break;
					case 4:
						if (row % 2 == 0) {
							tempRow = row + 1;
							tempCol = col - 1;
						} else {
							tempRow = row + 1;
							tempCol = col;
						}

						break;
					case 5:
						if (row % 2 == 0) {
							tempRow = row + 1;
							tempCol = col;
						} else {
							tempRow = row + 1;
							tempCol = col + 1;
						}
					}
					// ----寻找下一泡泡
					markIsConnect(tempRow, tempCol);

				}
			}
	   }
  }

	/**
	 * Only directions 2 to 5 run: the two same-row neighbours and the two in the row below.
	 * Connection here spreads sideways and downward only.
	 */
	public static void markIsConnect4(byte row,byte col)   //检查四个方向
	{	
		
		if( row>=0 && row<=matrix_height-1 && 
			col>=0 && col<=matrix_width-1)
		    
		{
			short tempSquareID = (short) changeMatrix[row][col][MATRIX_ID];
			//检查是否标记过
			if(tempSquareID<0||Engine.sprite[tempSquareID].isConnect)
			{
			}else
			{
				int tempRow=0,tempCol=0;
				Engine.sprite[tempSquareID].isConnect = true;
				// 检查四个周围邻近泡泡
				for (int i = 2; i < 6; i++) {
					switch (i) {
						case 0:
							if (row % 2 == 0) {
								tempRow = (byte)(row - 1);
								tempCol = (byte)(col - 1);
							} else {
								tempRow = (byte)(row - 1);
								tempCol = col;
							}
	
							break;
						case 1:
							if (row % 2 == 0) {
								tempRow = (byte)(row - 1);
								tempCol = col;
							} else {
								tempRow = (byte)(row - 1);
								tempCol = (byte)(col + 1);
							}
	
							break;
						case 2:
							tempRow = row;
							tempCol = col - 1;
							break;
						case 3:
							tempRow = row;
							tempCol = col + 1;
							break;
						case 4:
							if (row % 2 == 0) {
								tempRow = row + 1;
								tempCol = col - 1;
							} else {
								tempRow = row + 1;
								tempCol = col;
							}
	
							break;
						case 5:
							if (row % 2 == 0) {
								tempRow = row + 1;
								tempCol = col;
							} else {
								tempRow = row + 1;
								tempCol = col + 1;
							}
					}
					// ----寻找下一泡泡
					markIsConnect4((byte)tempRow, (byte)tempCol);
	
				}
			}
	   }
  }
	// -----树型全局遍历的根节点
	public static void createRoot(int gameMode,int rowtemp,int coltemp)
	{
		int num = 0;
		
		switch(gameMode)
		{
		case 0://普通模式
			for(int i=0; i<ppMatrix[0].length; i++)
			{
				if(ppMatrix[0][i][MATRIX_ID]!=-1)
				{
					num++;
				}
			}
			
			if(num<=0)
			{
				root = new int[1][2];
			}else
			{
				root = new int[num][2];	
				num = 0;
				for(int i=0; i<ppMatrix[0].length; i++){
					if(ppMatrix[0][i][MATRIX_ID]!=-1)
					{
						root[num][0] = 0;
						root[num][1] = i;
						num++;
						
					}
				}
			}
			break;
		case 1://BOSSvsme
		case 2://BOSSvs敌人			
			root = new int[][]{ {rowtemp,coltemp} };
			break;
		}
	}
	/**
	 * The old array is cleared before it is replaced, and the new one is sized by openMoveTrack
	 * and filled with -111. In the teach_碰墙2 teaching step, a shot is fired from (160, 418) toward
	 * (20, 158) at speed 30 and its preview is computed.
	 */
	public static  void initMoveTrack() {
		 
		 for(int i=0;i<moveT.length;i++){
			 moveT[i][0] =-111;
			 moveT[i][1] =-111;
		 }
	     if (openMoveTrack) {
	    	    moveT=new double[MOVETRACKMAX][2];
				 for(int i=0;i<moveT.length;i++){
					 moveT[i][0] =-111;
					 moveT[i][1] =-111;
				 }
		} else {
			moveT=new double[MOVETRACKMIN][2];
			 for(int i=0;i<moveT.length;i++){
				 moveT[i][0] =-111;
				 moveT[i][1] =-111;
			 }
		   }
	     if (Teach.teachIng&&Teach.teachIndex==Teach.teach_碰墙2) {
				Game.me.touch_play(20, 158, 0);
				double radian = simpalAPE.getRadian_XY_X(160.0, 418.0, 20.0, 158.0);
				double vx = 30.0 * Math.cos(radian);
				double vy = 30.0 * Math.sin(radian);
				Engine.sprite[Engine.fire_Sprite].setMove(vx, vy);	
				 getMoveTrack(160, 418, vx, vy);
			}
	}

	/**
	 * moveT[0] is the start point. Each later point continues from the one before through 10
	 * substeps of v/10, so points are one full velocity step apart; for example, vx 30 gives ten
	 * 3-pixel moves. At x below CELL_R or above 306 the horizontal speed flips, and in gamemode 2
	 * so does the vertical speed at y below CELL_R. The point that stops and all points after it
	 * become -111.
	 */
	public static void getMoveTrack(int x, int y, double vx, double vy) {

		double tempVx = vx / 10;
		double tempVy = vy / 10;

		double vvx = vx;
		double vvy = vy;
		isShwoMoveTrack = true;
		boolean isStop = false;
		int len = moveT.length;
		for (int j = 0; j < len; j++) {
			if (j == 0) {
				moveT[j][0] = x;
				moveT[j][1] = y;
			} else {
				moveT[j][0] = moveT[j - 1][0];
				moveT[j][1] = moveT[j - 1][1];
				if (!isStop) {
					for (int i = 0; i < 10 && !isStop; i++) {

						if (moveT[j][0] < CELL_R || moveT[j][0] > 306) {
							vvx = -vvx;
							tempVx = vvx / 10;
						}
						if (moveT[j][1] < CELL_R && Engine.gamemode==2) {
							vvy = -vvy;
							tempVy = vvy / 10;
						}

						moveT[j][0] += tempVx;
						moveT[j][1] += tempVy;
						isStop = isStop(moveT[j][0],moveT[j][1]);
						if (isStop) {
							moveT[j][0] = -111;
							moveT[j][1] = -111;
							break;
						}
					}

				} else {
					moveT[j][0] = -111;
					moveT[j][1] = -111;
				}
			}
		}

	}

	/**
	 * A point in no cell keeps flying, and a point in an occupied cell stops. An empty cell stops
	 * the flight in row 0 in gamemode 0, and elsewhere only when isHave finds a touching
	 * neighbour.
	 */
	static boolean isStop(double x,double y) {
		boolean stop = true;
		int[] cell = matrix_CountPos(x, y);
		if (cell[0] == -1 || cell[1] == -1) 
		{
			stop = false;
		}else{
			int tempid = (int) changeMatrix[cell[0]][cell[1]][MATRIX_ID];
            if (tempid==-1&& !(cell[0]==0&&Engine.gamemode==0))
            {
            	  boolean ishave = isHave(cell[0], cell[1], x, y, 1);
    			  if (!ishave) {
    				stop =false;
    			}
    		  
			}
		}
		       
		 
		return stop;
	}

	/**
	 * (Game.gameTime % 8) / 4 is 0 for ticks 0–3 and 1 for ticks 4–7, so each point blinks every
	 * four ticks, between two colours on small screens and between two image frames otherwise.
	 */
	public static void drawMoveTrack(int x, int y, int lay) {
		if (isShwoMoveTrack&&moveT!=null&&moveT[0][0]!=-111) {
			for (int i = 0; i < moveT.length; i++) 
			{

				Tools.setAlpha(88);
				if(Engine.isSmallScreen){
					Tools.addARC((int) moveT[i][0] + x, (int) moveT[i][1] + y,
							8, 8, 0, 360, true, 4,
							Game.gameTime % 8/4 == 0 ? 0xff000000 : 0xffffffff,
							lay);
				
				}else{
					Tools.addImage(11, 7, (int) moveT[i][0] + x, (int) moveT[i][1]
							+ y, (Game.gameTime % 8/4 == 0 ?Engine.curFirePP_modle * 18 : 18 * 6), 0,
							18, 18,4,0, lay);		
				}
				

			}
		}

	}

	/**
	 * Scans every sprite without stopping early; true if any is in ST_MOVE or ST_CORRECT.
	 */
	public static boolean isPP_move() {
		boolean  isMove = false;
		for (int i = 0; i < Engine.sprite.length; i++) {
			if (Engine.sprite[i].curState==Sprite.ST_MOVE||Engine.sprite[i].curState==Sprite.ST_CORRECT) {
				isMove = true;
			}

		}

		return isMove;
	}

	/**
	 * Counts the occupied cells of changeMatrix; empty cells hold exactly -1.
	 */
	public static int getMatrix_LivNum() {
		int temp = 0;
		for (int i = 0; i < changeMatrix.length; i++) {
			for (int j = 0; j < changeMatrix[i].length; j++) {
			   int id = (int) changeMatrix[i][j][MATRIX_ID];
			   if(id!=-1){
				   temp++;
			   }
			}
		}
	
		return temp;
	}
	 /**
	  * Five-bubble bands map the count to a layer; for example, 41 gives 6, 40 gives 5, 27 gives
	  * 3, and 15 or fewer gives 0.
	  */
	 public static void getFly_lay(int livNum){
		  if (livNum>40) {
			   cur_Lay = 6; 
		}else if (livNum>35&&livNum<=40) {
			cur_Lay = 5;
		}else if (livNum>30&&livNum<=35) {
			cur_Lay = 4;
		}else if (livNum>25&&livNum<=30) {
			cur_Lay = 3;
		}else if (livNum>20&&livNum<=25) {
			cur_Lay = 2;
		}else if (livNum>15&&livNum<=20) {
			cur_Lay = 1;
		}else{
		cur_Lay = 0;//min
		}
		  
	 }
    /**
     * Returns the largest y, truncated to int, among stopped sprites, or 0 when none is stopped.
     */
    public static int  getMinHigh(){
    	int temp =0;
    	for (int i = 0; i < Engine.sprite.length; i++) {
			if (Engine.sprite[i]!=null&&Engine.sprite[i].curState==Sprite.ST_STOP&&Engine.sprite[i].y>temp) {
				temp = (int) Engine.sprite[i].y;
			}
		}
    	return temp;
    }
	/**
	 * Does nothing while mapEdit.edit is set, and is called once per update with the game mode.
	 */
	public static void matrix_move_run(int gamemode) {
		 if (!mapEdit.edit) {
		 
		 
		
		 // -----------下移---------------
		switch (gamemode) {
		case 0:
		    // Mode 0: with no stopped sprite minHigh is 0 and the grid moves down 4, unless the
		    // top-left cell's y is already above 50, which breaks out before moving. Above 216 it
		    // moves up 4; from 186 to 216 it calls setMatrixMove(0, 0). isMoveEnd is set whenever
		    // the grid did not move up.
		    minHigh = getMinHigh();
			int temp = 0;
			if (minHigh<186) {
				temp = 4;
			if(changeMatrix[0][0][MATRIX_Y]>50) break;
			}
			if (minHigh>216) {
				temp = -4;
			}
			
			setMatrixMove(0, temp);
			if(temp >=0){
				isMoveEnd = true;
			}
			break;

		case 1:
			// Mode 1 updates on every fourth call. The local vx and vy hide the static fields, and
			// fly_rotation is passed as an increment, so curMatrix_Angle accumulates the swing.
			gameMoveIndex++;
		
			if (gameMoveIndex%4 == 0) {
				
				if (fly_rotation<-fly_max) {
					fly_rotation_temp = fly_baidong;
				}
				if (fly_rotation>fly_max) {
					fly_rotation_temp = - fly_baidong;
				}
				
				fly_rotation +=  fly_rotation_temp;
				fly_rotation =simpalAPE.myround(fly_rotation);
				//----上下运动---	

				int vx =0,vy = 0;
			
				if (fly_high[cur_Lay]!=cur_Fly_high) {
					if (fly_high[cur_Lay]>cur_Fly_high) {
						vy  = 1;
						cur_Fly_high +=1;
					}else{
						vy  = -1;
						cur_Fly_high -=1;
					}
				}
				//--旋转----
		
				 setMatrixRotation_move(fly_rotation, vx, vy);	
			
		}

			break;
		case 2:
			//----连续集合式旋转  
			if (fireX!=-1&&hitX!=-1) {
			   angleV = getRotation(2, 1);		
			   angleV= angleV*getRatationDirection();
			   initRationData();
			}
			if (Math.abs(angleV)>0) {
			
				if (Math.abs(angleV)>=5) {
					if (angleV>0) {				
						angleV-=5;
					}else{
						angleV+=5;
					} 
				}else{
					angleV=0;
				}
			setMatrixRotation(angleV / 200.0);
			}
			break;
		}
	}
	}
    
	
	/**
	 * Resets the shot record to the -1 sentinels that mode 2 of matrix_move_run tests.
	 */
	public static void initRationData(){
		 fireX=-1;
		 fireY=-1;
		 hitX=-1;
		 hitY=-1;
		 vx=-1;
		 vy=-1;
	}
	/**
	 * Plays a shot sound and records the launch point and velocity for the rotation direction and
	 * angle.
	 */
	public static void setFirePos(double x,double y,double vvx,double vvy){
		Sound.playSE(Tools.nextInt(8)+4, 0, 20);
		fireX=x;
		fireY=y;
		vx = vvx;
		vy = vvy;
	}
	public static void setHitPos(double x,double y){
		hitX=x;
		hitY=y;
	}
	/**
	 * Sign of the 2D cross product of the shot velocity and the vector from the fulcrum to the hit
	 * point. For example, vx 0, vy -10, hit 10 to the right gives 0*0 - (-10)(10) = 100 > 0, which
	 * returns -1.
	 */
	public static double getRatationDirection(){
		//-----已知启点集合
		  double dx = hitX - x_fulcrum; // 求平移x
		  double dy = hitY - y_fulcrum; // 求平移y
		  if (vx * dy - vy * dx > 0) {
			return -1;
			}else{
			return 1;
			}
	}

	/**
	 * Weighted sum of the fulcrum-to-hit value from simpalAPE.getRange and the angle from
	 * simpalAPE.getAngle. An angle below 5 returns 0, so a shot with a small angle adds no spin.
	 */
	public static double getRotation(int lWeight,int aWeight){
		//---根据路径以及落点判断的旋转参数
		//----参数一 射线距离比重
		//----参数二 角度比重
		//---返回为旋转角度
		double rang = simpalAPE.getRange(hitX, hitY,x_fulcrum, y_fulcrum);	
		double angle = simpalAPE.getAngle(new double []{fireX,fireY,hitX,hitY,x_fulcrum, y_fulcrum});
		if (angle<5) {
			return 0;
		}
		return lWeight * (rang) + aWeight * angle;
	}
	public static void setV(int row, int col,int v) {
		if (row >= 0 && row <= matrix_height - 1 && col >= 0
				&& col <= matrix_width - 1) {
			// First ring: occupied neighbors get jyvx and jyvy of ±v (jyvy 0 beside the cell) and
			// state -7, and in-range empty ones set twoLayisJY[i] to 1.
			int tempSquareID = (int) changeMatrix[row][col][MATRIX_ID];
			// An empty or out-of-range centre does nothing, and twoLayisJY is reset per call so
			// flags from an earlier centre do not leak in.
			if (tempSquareID >=0) {
				double vx=0,vy=0;
			int tempRow = 0, tempCol = 0;
			for( int j=0;j<twoLayisJY.length;j++){
				twoLayisJY[j]=0;
			}
			for (int i = 0; i < 6; i++) {
				switch (i) {
				case 0:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col - 1;
					} else {
						tempRow = row - 1;
						tempCol = col;
					}
					vx=-v;
					vy=-v;

					break;
				case 1:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col;
					} else {
						tempRow = row - 1;
						tempCol = col + 1;
					}
					vx=v;
					vy=-v;

					break;
				case 2:
					tempRow = row;
					tempCol = col - 1;
					vx=-v;
					vy=0;
					break;
				case 3:
					tempRow = row;
					tempCol = col + 1;
					vx=v;
					vy=0;
					break;
				case 4:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col - 1;
					} else {
						tempRow = row + 1;
						tempCol = col;
					}
					vx=-v;
					vy=v;

					break;
				case 5:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col;
					} else {
						tempRow = row + 1;
						tempCol = col + 1;
					}
					vx=v;
					vy=v;
					break;
				}
				if (tempRow>= 0 && tempRow<= matrix_height - 1 && tempCol >= 0
						&& tempCol <= matrix_width - 1) {
					int nextSquareID = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];

					if(nextSquareID<0){
						twoLayisJY[i]=1;
					}else{
						Engine.sprite[nextSquareID].jyvx =vx;
						Engine.sprite[nextSquareID].jyvy =vy;
						Engine.sprite[nextSquareID].setSta(Sprite.ST_JY);
					}
					
				}
			}
			//-----第二层
			for (int i = 0; i < 12; i++) {
				boolean isMove = false;
				vx = 0;
				vy = 0;
				switch (i) {
				case 0:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col - 2;
					} else {
						tempRow = row - 1;
						tempCol = col - 1;
					}
					if(twoLayisJY[0]!=1||twoLayisJY[2]!=1){
						vx = -v;
						vy = -v;
						isMove = true;
					}
					
					break;
				case 1:
					if (row % 2 == 0) {
						tempRow = row - 1;
						tempCol = col + 1;
					} else {
						tempRow = row - 1;
						tempCol = col + 2;
					}
					if(twoLayisJY[1]!=1||twoLayisJY[3]!=1){
						vx = v;
						vy = -v;
						isMove = true;
					}
					break;
				case 2:
					tempRow = row;
					tempCol = col - 2;
					if(twoLayisJY[2]!=1){
						vx = -v;
						 isMove = true;	
					}
					break;
				case 3:
					tempRow = row;
					tempCol = col + 2;
					if(twoLayisJY[3]!=1){
						vx = v;
						 isMove = true;
					}
					break;
				case 4:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col - 2;
					} else {
						tempRow = row + 1;
						tempCol = col - 1;
					}
					if(twoLayisJY[2]!=1||twoLayisJY[4]!=1){
						vx = -v;
						vy = v;
						 isMove = true;
					}
					break;
				case 5:
					if (row % 2 == 0) {
						tempRow = row + 1;
						tempCol = col + 1;
					} else {
						tempRow = row + 1;
						tempCol = col + 2;
					}
					if(twoLayisJY[3]!=1||twoLayisJY[5]!=1){
						vx = v;
						vy = v;
						 isMove = true;
					}
					break;
				case 6:
					tempRow = row - 2;
					tempCol = col - 1;
					if(twoLayisJY[0]!=1){
						vx = -v;
						vy = -v;
						 isMove = true;
					}
					break;
				case 7:
					tempRow = row - 2;
					tempCol = col;
					if(twoLayisJY[0]!=1||twoLayisJY[1]!=1){
						vx = -v;
						 isMove = true;
					}
					break;
				case 8:
					tempRow = row - 2;
					tempCol = col + 1;
					if(twoLayisJY[1]!=1){
						vx = v;
						vy = -v;
						 isMove = true;
					}
					break;
				case 9:
					tempRow = row + 2;
					tempCol = col - 1;
					if(twoLayisJY[4]!=1){
						vx = -v;
						vy = -v;
						 isMove = true;
					}
					break;
				case 10:
					tempRow = row + 2;
					tempCol = col;
					if(twoLayisJY[4]!=1||twoLayisJY[5]!=1){
						vx = -v;
						 isMove = true;
					}
					break;
				case 11:
					tempRow = row + 2;
					tempCol = col + 1;
			     	if(twoLayisJY[5]!=1){
					vx = v;
					vy = -v;
					 isMove = true;
			    	 }
					break;
				}
				if (tempRow >= 0 && tempRow <= matrix_height - 1 && tempCol >= 0
						&& tempCol <= matrix_width - 1) {
						int nextSquareID = (int) changeMatrix[tempRow][tempCol][MATRIX_ID];
					if (nextSquareID >= 0) 
					{
						double x1=changeMatrix[row][col][MATRIX_X];
						double y1=changeMatrix[row][col][MATRIX_Y];
						double x2=changeMatrix[tempRow][tempCol][MATRIX_X];
						double y2=changeMatrix[tempRow][tempCol][MATRIX_Y];
						double x3=x2-x1;
						double y3=y2-y1;
						double angle = simpalAPE.getAngle(simpalAPE.getRadian_XY_X(x3,y3,0.0,0.0));
						if (isMove) {
								Engine.sprite[nextSquareID].jyvx =x3/20;
								Engine.sprite[nextSquareID].jyvy =y3/20;
						}
					}
				}
			}
			}
		}
	}

	/**
	 * Number of occupied row-0 cells in ppMatrix, or -1 before any grid is built.
	 */
	public static int getPassRank() {
		
		int  temp =0;
		if (ppMatrix==null) {
			temp = -1;
		}else{
			for( int i=0;i<ppMatrix[0].length;i++){
				if (ppMatrix[0][i][MATRIX_ID]!=-1) {
					temp++;
				}
			}
		}
		return temp;
		
	}

	
	/**
	 * Draws an animated image on each row-0 cell. Game.gameTime % 8 / 2 * 26 steps through source
	 * x 0, 26, 52 and 78, changing every two ticks; for example, tick 5 gives 52.
	 */
	public static void drawStar(int lay) {
		
		for(int i=0;i<changeMatrix.length;i++){
			for(int j=0;j<changeMatrix[i].length;j++)
			{
			 
				if (i==0) 
				{
					int x= (int) changeMatrix[i][j][MATRIX_X];
		        	int y= (int)changeMatrix[i][j][MATRIX_Y];
				    Tools.addImage(11,37, x, y, Game.gameTime%8/2*26, 0,26, 28,4, 0, lay);
					
			}			
		}
       }

	}
		
	
}
