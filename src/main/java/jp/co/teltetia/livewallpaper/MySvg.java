/*
 * Builds drawable shapes from an SVG 1.1 document read through an XmlPullParser. The constructor
 * walks the parse events once and keeps a stack of open element names and a stack of group
 * attribute sets. For each supported element it collects attributes and style declarations into a
 * MyParamInfo and fills unset values from the enclosing groups. Gradients are stored by id when
 * they close, and later fill or stroke references turn them into Android shaders. Each shape
 * becomes a Path, handed with a MySvgPaintInfo and an optional Matrix to svgInfo.setData in
 * document order, and the cmv helpers convert single attribute strings, returning null for values
 * they do not accept.
 */
package jp.co.teltetia.livewallpaper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All parsing happens in the constructor and its results are reached through svgInfo; the helper
 * methods keep no state of their own between calls.
 */
public class MySvg {
	/**
	 * Raw values of one element. A null field means the value was not given or its helper rejected
	 * it, which is how nullDataReplace tells set values from unset ones.
	 */
	private class MyParamInfo{
		public Float x = null;
		public Float x1 = null;
		public Float x2 = null;
		
		public Float rx = null;
		public Float cx = null;

		public Float y = null;
		public Float y1 = null;
		public Float y2 = null;

		public Float ry = null;
		public Float cy = null;
		
		public Float r = null;
		
		public Float width = null;
		public Float height = null;
		
		public String fill = null;
		
		public String stroke = null;
		public Float stroke_width = null;
		public Paint.Cap stroke_linecap = null;
		public Paint.Join stroke_linejoin =null;
		public Float stroke_miterlimit = null;
		
		/**
		 * d and points hold the Path already built by cmvD or cmvPoints, not the source string.
		 */
		public Path d = null;
		
		public Path points = null;
		
		public Float offset = null;
		
		/**
		 * stopColor is a packed color int from colorStringToColor.
		 */
		public Integer stopColor = null;
		
		/**
		 * Both matrices are composed by cmvTransform from an SVG transform list.
		 */
		public Matrix transform = null;
		public Matrix gradientTransform = null;
		
		public Shader.TileMode spreadMethod = null;

		/**
		 * Fills each null field from margeData and leaves set fields alone, so over repeated calls
		 * the first data to set a field wins. transform and gradientTransform are not copied, so a
		 * group's transform does not reach its children through this method. The Path objects in d
		 * and points are assigned by reference.
		 */
		void nullDataReplace(MyParamInfo margeData) {
			if(this.x ==null)this.x = margeData.x;
			if(this.x1==null)this.x1 = margeData.x1;
			if(this.x2==null)this.x2 = margeData.x2;

			if(this.rx==null)this.rx= margeData.rx;
			if(this.cx==null)this.cx= margeData.cx;

			if(this.y ==null)this.y= margeData.y;
			if(this.y1==null)this.y1= margeData.y1;
			if(this.y2==null)this.y2= margeData.y2;
			
			if(this.ry==null)this.ry= margeData.ry;
			if(this.cy==null)this.cy= margeData.cy;
			
			if(this.r ==null)this.r= margeData.r;
			
			if(this.width ==null)this.width = margeData.width;
			if(this.height ==null)this.height = margeData.height;
			
			if(this.fill == null)this.fill=margeData.fill;
			
			if(this.stroke == null)this.stroke = margeData.stroke;
			if(this.stroke_width==null)this.stroke_width=margeData.stroke_width;
			if(this.stroke_linecap==null)this.stroke_linecap =margeData.stroke_linecap;
			if(this.stroke_linejoin==null)this.stroke_linejoin =margeData.stroke_linejoin;
			if(this.stroke_miterlimit==null)this.stroke_miterlimit =margeData.stroke_miterlimit;
			
			if(this.d==null)this.d =margeData.d;
			
			if(this.points==null)this.points=margeData.points;
			
			if(this.offset == null)this.offset = margeData.offset;
			
			if(this.stopColor == null)this.stopColor = margeData.stopColor;
			
			if(this.spreadMethod ==null)this.spreadMethod = margeData.spreadMethod;
		}
	}
	/**
	 * One gradient element with its merged attributes and the stops read inside it. The
	 * constructor appends to colors and positions together, so their sizes always match.
	 */
	private class MyGradientParamInfo{
		public String gradientName = null;
		public MyParamInfo myParamInfo = null;
		public ArrayList<Integer> colors = new ArrayList<Integer>(0);
		public ArrayList<Float> positions = new ArrayList<Float>(0);
		
		/**
		 * The getters supply defaults for unset attributes, so a linear gradient with no
		 * coordinates runs horizontally from x=0 to the SVG width along y=0. They read svgInfo of
		 * the enclosing MySvg at the moment they are called.
		 */
		public float getX1(){
			return (myParamInfo.x1!=null?myParamInfo.x1:0);
		}
		public float getX2(){
			return (myParamInfo.x2!=null?myParamInfo.x2:svgInfo.width);
		}
		public float getCx(){
			// The center defaults to the middle of the SVG area: a 200 by 100 SVG gives cx=100 and
			// cy=50.
			return (myParamInfo.cx!=null?myParamInfo.cx:svgInfo.width/2);
		}
		
		public float getY1(){
			return (myParamInfo.y1!=null?myParamInfo.y1:0);
		}
		public float getY2(){
			return (myParamInfo.y2!=null?myParamInfo.y2:0);
		}
		public float getCy(){
			return (myParamInfo.cy!=null?myParamInfo.cy:svgInfo.height/2);
		}
		
		public float getR(){
			// Without r the radius falls back to getCx(), so the same 200-wide SVG with neither cx
			// nor r gives r=100.
			return (myParamInfo.r!=null?myParamInfo.r:getCx());
		}

		public Shader.TileMode getTileMode(){
			// A spreadMethod that cmvSpreadMethod did not accept is null here and becomes CLAMP.
			return (myParamInfo.spreadMethod!=null?myParamInfo.spreadMethod:Shader.TileMode.CLAMP);
		}
		
		/**
		 * Unboxes the stop colors into the int array the shader constructors take, in stop order;
		 * with no stops the array is empty.
		 */
		public int[] getColors(){
			int[] retVal = new int[colors.size()];
			for (int i=0;i<colors.size();i++){
				retVal[i] = colors.get(i);
			}
			return retVal;
		}
		/**
		 * Unboxes the stop offsets the same way, index for index with getColors.
		 */
		public float[] getPositions(){
			float[] retVal = new float[positions.size()];
			for (int i=0;i<positions.size();i++){
				retVal[i] = positions.get(i);
			}
			return retVal;
		}
	}
	/**
	 * Stays null until an svg start tag with version 1.1 and pixel width and height is read; each
	 * such tag replaces it with a new MySvgInfo. A document without an accepted svg tag leaves it
	 * null.
	 */
	public MySvgInfo svgInfo = null;
	
	/**
	 * Starts from the parser's current event, so events already consumed before the call are not
	 * seen.
	 */
	public MySvg(XmlPullParser parser){
		// True between an accepted svg start tag and the next svg end tag; only then are shape,
		// group and gradient elements handled.
		boolean svgOkFlag=false;
		// Keeps the last id attribute read on any handled element and is not cleared between
		// elements.
		String svgId=null;
		
		// Mirrors the nesting of open elements of every kind: pushed on each start tag and popped
		// on each end tag, so its second-to-last entry is the parent of the current element.
		ArrayList<String> tagList = new ArrayList<String>(0);
		
		// Stack of enclosing g attribute sets, outermost first; groupCount is changed together
		// with it and always equals its size.
		ArrayList<MyParamInfo> groupMyParamInfo = new ArrayList<MyParamInfo>(0);
		int groupCount=0;
		
		// The gradient currently open, from its start tag until its end tag stores it in
		// idGradient.
		String gradientId = null;
		MyGradientParamInfo myGradientParamInfo = null;
		// A gradient can be found here only after its end tag has been read. Any url(#id)
		// reference is looked up while the referencing element is being parsed; one that is not
		// found there leaves the fill or stroke unset.
		LinkedHashMap<String, MyGradientParamInfo> idGradient = new LinkedHashMap<String, MyGradientParamInfo>();
		try {
			// イベントタイプを取得
			// parser.getEventType()の値で、そのイベントがなんであるかわかる
			// 最初のイベントをタイプを取得
			int eventType = parser.getEventType();

			// ループ内でXMLを最後まで読み取る
			while(eventType != XmlPullParser.END_DOCUMENT){
				// The loop acts only on start and end tags; every other event is just stepped
				// past.
				String xmlElment = parser.getName();
				if(eventType == XmlPullParser.START_TAG){
					tagList.add(xmlElment);
					
					// Width and height go through cmvWidth, so "800" and "800px" give 800, while
					// "100%" or "20cm" give null and the svg tag is not accepted.
					if(xmlElment.equals("svg")){
						String version ="";
						Float width = null;
						Float height = null;
						
						for(int i=0; i<parser.getAttributeCount(); i++) {
							String xmlVal = parser.getAttributeValue(i);
							if(parser.getAttributeName(i).equals("version"))version=xmlVal;
							if(parser.getAttributeName(i).equals("width"))width=cmvWidth(xmlVal);
							if(parser.getAttributeName(i).equals("height"))height=cmvHeight(xmlVal);
						}
						// A missing version stays "" and fails the check. The accepted sizes are
						// cut to whole pixels by intValue, so 99.7 becomes 99.
						if(version.equals("1.1") && width!=null && height!=null){
							svgOkFlag = true;
							svgInfo=new MySvgInfo();
							svgInfo.width = width.intValue();
							svgInfo.height = height.intValue();
						}
					}
					// Other elements, such as defs, are still pushed on tagList but their own
					// attributes are ignored; their children are handled normally, so a gradient
					// inside defs is found and shapes inside defs are drawn.
					if(svgOkFlag==true
						&&
						(xmlElment.equals("g")
							|| xmlElment.equals("path")
							|| xmlElment.equals("rect")
							|| xmlElment.equals("circle")
							|| xmlElment.equals("ellipse")
							|| xmlElment.equals("line")
							|| xmlElment.equals("polyline")
							|| xmlElment.equals("polygon")
							||
							(
								(xmlElment.equals("linearGradient") || xmlElment.equals("radialGradient"))
							)
							|| xmlElment.equals("stop")
						)
					){
						// A fresh MyParamInfo for each element, so every field starts as null
						// until an attribute or style declaration sets it.
						MyParamInfo myParamInfo= new MyParamInfo();
						
						String[] myStyleArray=null;
						// Numeric attributes that their helper rejects, such as x="10px", end up
						// null, the same as absent ones.
						for(int i=0; i<parser.getAttributeCount(); i++) {
							String xmlVal = parser.getAttributeValue(i);
							
							if(parser.getAttributeName(i).equals("id"))svgId=xmlVal;
							if(parser.getAttributeName(i).equals("x"))myParamInfo.x =cmvX(xmlVal);
							if(parser.getAttributeName(i).equals("x1"))myParamInfo.x1 =cmvX1(xmlVal);
							if(parser.getAttributeName(i).equals("x2"))myParamInfo.x2 =cmvX2(xmlVal);
							if(parser.getAttributeName(i).equals("rx"))myParamInfo.rx=cmvRx(xmlVal);
							if(parser.getAttributeName(i).equals("cx"))myParamInfo.cx=cmvCx(xmlVal);
							if(parser.getAttributeName(i).equals("y"))myParamInfo.y =cmvY(xmlVal);
							if(parser.getAttributeName(i).equals("y1"))myParamInfo.y1 =cmvY1(xmlVal);
							if(parser.getAttributeName(i).equals("y2"))myParamInfo.y2 =cmvY2(xmlVal);
							if(parser.getAttributeName(i).equals("ry"))myParamInfo.ry=cmvRy(xmlVal);
							if(parser.getAttributeName(i).equals("cy"))myParamInfo.cy=cmvCy(xmlVal);
							if(parser.getAttributeName(i).equals("r"))myParamInfo.r=cmvR(xmlVal);
							if(parser.getAttributeName(i).equals("width"))myParamInfo.width=cmvWidth(xmlVal);
							if(parser.getAttributeName(i).equals("height"))myParamInfo.height=cmvHeight(xmlVal);
							
							// fill and stroke are kept as raw strings here; they become a color or
							// a gradient reference only after group values are merged.
							if(parser.getAttributeName(i).equals("fill"))myParamInfo.fill=xmlVal;

							if(parser.getAttributeName(i).equals("stroke"))myParamInfo.stroke=xmlVal;
							if(parser.getAttributeName(i).equals("stroke-width"))myParamInfo.stroke_width=cmvStrokeWidth(xmlVal);
							if(parser.getAttributeName(i).equals("stroke-linecap"))myParamInfo.stroke_linecap=cmvStrokeLinecap(xmlVal);
							if(parser.getAttributeName(i).equals("stroke-linejoin"))myParamInfo.stroke_linejoin=cmvStrokeLinejoin(xmlVal);
							if(parser.getAttributeName(i).equals("stroke-miterlimit"))myParamInfo.stroke_miterlimit=cmvStrokeMiterlimit(xmlVal);

							if(parser.getAttributeName(i).equals("d"))myParamInfo.d=cmvD(xmlVal);
							
							if(parser.getAttributeName(i).equals("points"))myParamInfo.points=cmvPoints(xmlVal);
							
							if(parser.getAttributeName(i).equals("offset"))myParamInfo.offset = cmvOffset(xmlVal);
							
							if(parser.getAttributeName(i).equals("stop-color"))myParamInfo.stopColor = cmvStopColor(xmlVal);
							
							if(parser.getAttributeName(i).equals("spreadMethod"))myParamInfo.spreadMethod = cmvSpreadMethod(xmlVal);

							// transform and gradientTransform are read only from attributes, not
							// from style, and apply to this element only.
							if(parser.getAttributeName(i).equals("transform"))myParamInfo.transform=cmvTransform(xmlVal);
							if(parser.getAttributeName(i).equals("gradientTransform"))myParamInfo.gradientTransform=cmvGradientTransform(xmlVal);
							
							if(parser.getAttributeName(i).equals("style"))myStyleArray=cmvStyle(xmlVal);
						}
						// Style declarations are applied after all attributes, so style="fill:red"
						// wins over a fill attribute on the same element.
						if (myStyleArray!=null){
							for(int styleIndex=0;styleIndex<myStyleArray.length;styleIndex++){
								// Only the text between the first and second colon is used as the
								// value.
								String[] tmpStyle = myStyleArray[styleIndex].split(":");
								// A declaration without a colon, such as the empty one after a last
								// "; ", is skipped.
								if(tmpStyle.length>1 && tmpStyle[0]!=null && tmpStyle[1]!=null){
									String tmpKey = tmpStyle[0].trim();
									String tmpVal = tmpStyle[1].trim();
									
									if(tmpKey.equals("x"))myParamInfo.x =cmvX(tmpVal);
									if(tmpKey.equals("x1"))myParamInfo.x1 =cmvX1(tmpVal);
									if(tmpKey.equals("x2"))myParamInfo.x2 =cmvX2(tmpVal);
									if(tmpKey.equals("rx"))myParamInfo.rx=cmvRx(tmpVal);
									if(tmpKey.equals("cx"))myParamInfo.cx=cmvCx(tmpVal);
									if(tmpKey.equals("y"))myParamInfo.y =cmvY(tmpVal);
									if(tmpKey.equals("y1"))myParamInfo.y1 =cmvY1(tmpVal);
									if(tmpKey.equals("y2"))myParamInfo.y2 =cmvY2(tmpVal);
									if(tmpKey.equals("ry"))myParamInfo.ry=cmvRy(tmpVal);
									if(tmpKey.equals("cy"))myParamInfo.cy=cmvCy(tmpVal);
									if(tmpKey.equals("r"))myParamInfo.r=cmvR(tmpVal);
									if(tmpKey.equals("width"))myParamInfo.width=cmvWidth(tmpVal);
									if(tmpKey.equals("height"))myParamInfo.height=cmvHeight(tmpVal);
									
									if(tmpKey.equals("fill"))myParamInfo.fill=tmpVal;

									if(tmpKey.equals("stroke"))myParamInfo.stroke=tmpVal;
									if(tmpKey.equals("stroke-width"))myParamInfo.stroke_width=cmvStrokeWidth(tmpVal);
									if(tmpKey.equals("stroke-linecap"))myParamInfo.stroke_linecap=cmvStrokeLinecap(tmpVal);
									if(tmpKey.equals("stroke-linejoin"))myParamInfo.stroke_linejoin=cmvStrokeLinejoin(tmpVal);
									if(tmpKey.equals("stroke-miterlimit"))myParamInfo.stroke_miterlimit=cmvStrokeMiterlimit(tmpVal);

									if(tmpKey.equals("d"))myParamInfo.d=cmvD(tmpVal);
									
									if(tmpKey.equals("points"))myParamInfo.points=cmvPoints(tmpVal);
									
									if(tmpKey.equals("offset"))myParamInfo.offset = cmvOffset(tmpVal);
									
									if(tmpKey.equals("stop-color"))myParamInfo.stopColor = cmvStopColor(tmpVal);
									
									if(tmpKey.equals("spreadMethod"))myParamInfo.spreadMethod = cmvSpreadMethod(tmpVal);
									
								}
							}
						}

						// A group only records its values for its descendants; it draws nothing
						// itself.
						if(xmlElment.equals("g")){
							groupMyParamInfo.add(myParamInfo);
							groupCount++;
						}else{
							// The element's own values always take priority. Groups are then
							// applied from the innermost to the outermost, so the nearest group
							// that sets a field gives its value.
							for(int i=groupCount-1;i>=0;i--){
								myParamInfo.nullDataReplace(groupMyParamInfo.get(i));
							}
							// Gradients take group values too, so a gradient inside a group that
							// sets x1 inherits that x1.
							if(xmlElment.equals("linearGradient") || xmlElment.equals("radialGradient")){
								myGradientParamInfo = new MyGradientParamInfo();
								myGradientParamInfo.gradientName = xmlElment;
								myGradientParamInfo.myParamInfo = myParamInfo;
								
								// The gradient is stored under this id at its end tag; because
								// svgId is shared across elements, a gradient without its own id
								// takes the last id read before it.
								gradientId=svgId;
							}else{
								// A stop counts only when its parent, the second-to-last entry in
								// tagList, is a gradient element.
								if(xmlElment.equals("stop") && (tagList.get(tagList.size()-2).equals("linearGradient") || tagList.get(tagList.size()-2).equals("radialGradient"))){
									// A stop needs both an accepted offset and a stop-color;
									// otherwise it is dropped and the remaining stops keep their
									// order.
									if(myParamInfo.stopColor != null && myParamInfo.offset != null){
										myGradientParamInfo.colors.add(myParamInfo.stopColor);
										myGradientParamInfo.positions.add(myParamInfo.offset);
									}
								}
							}
							
							// A paint description is built for every non-group element, gradients
							// and stops included, but only the shape branches below pass it on.
							MySvgPaintInfo mySvgPaintInfo = new MySvgPaintInfo();
							// A direct color is tried before a url(#id) reference; a value that is
							// neither, such as "none", leaves the fill off.
							if(myParamInfo.fill!=null){
								Integer tmpColor = colorStringToColor(myParamInfo.fill);
								String tmpColorId = uriStringToId(myParamInfo.fill);
								if(tmpColor != null){
									mySvgPaintInfo.isFill=true;
									mySvgPaintInfo.fillPaint.setColor(tmpColor);
								}else{
									if(tmpColorId != null && idGradient.get(tmpColorId) != null){
										// The shader gets no local matrix here; the gradient's
										// gradientTransform is handed over separately in
										// fillMatrix below.
										if(idGradient.get(tmpColorId).gradientName.equals("linearGradient")){
											mySvgPaintInfo.isFill=true;
											mySvgPaintInfo.fillShader = new LinearGradient(
												idGradient.get(tmpColorId).getX1(),
												idGradient.get(tmpColorId).getY1(),
												idGradient.get(tmpColorId).getX2(),
												idGradient.get(tmpColorId).getY2(),
												idGradient.get(tmpColorId).getColors(),
												idGradient.get(tmpColorId).getPositions(),
												idGradient.get(tmpColorId).getTileMode()
											);
										}										
										
										if(idGradient.get(tmpColorId).gradientName.equals("radialGradient")){
											mySvgPaintInfo.isFill=true;
											mySvgPaintInfo.fillShader = new RadialGradient(
												idGradient.get(tmpColorId).getCx(),
												idGradient.get(tmpColorId).getCy(),
												idGradient.get(tmpColorId).getR(),
												idGradient.get(tmpColorId).getColors(),
												idGradient.get(tmpColorId).getPositions(),
												idGradient.get(tmpColorId).getTileMode()
											);
										}										
										
										// This is the gradient's own gradientTransform, which is
										// null when the gradient had none.
										mySvgPaintInfo.fillMatrix = idGradient.get(tmpColorId).myParamInfo.gradientTransform;
									}
								}
							}
							// The stroke branch repeats the fill branch, writing to the stroke
							// fields.
							if(myParamInfo.stroke!=null){
								Integer tmpColor = colorStringToColor(myParamInfo.stroke);
								String tmpColorId = uriStringToId(myParamInfo.stroke);
								if(tmpColor != null){
									mySvgPaintInfo.isStroke=true;
									mySvgPaintInfo.strokePaint.setColor(tmpColor);
								}else{
									if(tmpColorId != null && idGradient.get(tmpColorId) != null){
										if(idGradient.get(tmpColorId).gradientName.equals("linearGradient")){
											mySvgPaintInfo.isStroke=true;
											mySvgPaintInfo.strokeShader=new LinearGradient(
												idGradient.get(tmpColorId).getX1(),
												idGradient.get(tmpColorId).getY1(),
												idGradient.get(tmpColorId).getX2(),
												idGradient.get(tmpColorId).getY2(),
												idGradient.get(tmpColorId).getColors(),
												idGradient.get(tmpColorId).getPositions(),
												idGradient.get(tmpColorId).getTileMode()
											);
										}
										
										if(idGradient.get(tmpColorId).gradientName.equals("radialGradient")){
											mySvgPaintInfo.isStroke=true;
											mySvgPaintInfo.strokeShader=new RadialGradient(
												idGradient.get(tmpColorId).getCx(),
												idGradient.get(tmpColorId).getCy(),
												idGradient.get(tmpColorId).getR(),
												idGradient.get(tmpColorId).getColors(),
												idGradient.get(tmpColorId).getPositions(),
												idGradient.get(tmpColorId).getTileMode()
											);
										}
										mySvgPaintInfo.strokeMatrix = idGradient.get(tmpColorId).myParamInfo.gradientTransform;
									}
								}								
								// Stroke geometry is applied whenever a stroke value exists, even
								// one such as "none" that leaves isStroke unset; with no stroke
								// value at all these settings are skipped.
								if(myParamInfo.stroke_width!=null)mySvgPaintInfo.strokePaint.setStrokeWidth(myParamInfo.stroke_width);
								if(myParamInfo.stroke_linecap!=null)mySvgPaintInfo.strokePaint.setStrokeCap(myParamInfo.stroke_linecap);
								if(myParamInfo.stroke_linejoin!=null)mySvgPaintInfo.strokePaint.setStrokeJoin(myParamInfo.stroke_linejoin);
								if(myParamInfo.stroke_miterlimit!=null)mySvgPaintInfo.strokePaint.setStrokeMiter(myParamInfo.stroke_miterlimit);
							}
							
							// A path with no d attribute on it or its groups passes a null Path.
							if(xmlElment.equals("path")){
								svgInfo.setData(myParamInfo.d,mySvgPaintInfo,myParamInfo.transform);
							}
							// Every Float used below is unboxed, so x, y, width, height, rx and ry
							// must each be set on the element or an enclosing group. For x=10,
							// y=5, width=20, height=8 the rectangle spans 10 to 30 across and 5 to
							// 13 down.
							if(xmlElment.equals("rect")){
								Path tmpPath = new Path();
								RectF rect = new RectF();
								rect.left=myParamInfo.x;
								rect.top=myParamInfo.y;
								rect.right=myParamInfo.x+myParamInfo.width;
								rect.bottom=myParamInfo.y+myParamInfo.height;
								
								// rx and ry are passed as given; rx=0 and ry=0 give square
								// corners.
								tmpPath.addRoundRect(rect,myParamInfo.rx,myParamInfo.ry,Path.Direction.CW);
								svgInfo.setData(tmpPath,mySvgPaintInfo,myParamInfo.transform);
							}
							// cx, cy and r must all be set, since they are unboxed.
							if(xmlElment.equals("circle")){
								Path tmpPath = new Path();
								tmpPath.addCircle(myParamInfo.cx,myParamInfo.cy,myParamInfo.r,Path.Direction.CW);
								svgInfo.setData(tmpPath,mySvgPaintInfo,myParamInfo.transform);
							}
							// For cx=50, cy=40, rx=20, ry=10 the oval's box runs from 30 to 70
							// across and 30 to 50 down.
							if(xmlElment.equals("ellipse")){
								Path tmpPath = new Path();
								RectF rect = new RectF();
								// bounding box of the ellipse around its center
								rect.left=myParamInfo.cx-myParamInfo.rx;
								rect.top=myParamInfo.cy-myParamInfo.ry;
								rect.right=myParamInfo.cx+myParamInfo.rx;
								rect.bottom=myParamInfo.cy+myParamInfo.ry;
								
								tmpPath.addOval(rect,Path.Direction.CW);
								svgInfo.setData(tmpPath,mySvgPaintInfo,myParamInfo.transform);
							}
							// x1, y1, x2 and y2 must all be set; the result is a single open
							// segment, so only a stroke makes it visible.
							if(xmlElment.equals("line")){
								Path tmpPath = new Path();
								tmpPath.moveTo(myParamInfo.x1,myParamInfo.y1);
								tmpPath.lineTo(myParamInfo.x2,myParamInfo.y2);
								svgInfo.setData(tmpPath,mySvgPaintInfo,myParamInfo.transform);
							}
							if(xmlElment.equals("polyline") || xmlElment.equals("polygon")){
								// Only a polygon is closed after its last point.
								if(xmlElment.equals("polygon"))myParamInfo.points.close();
								// For a polyline a missing points value passes null; a polygon
								// needs points set, since close() is called on it above.
								svgInfo.setData(myParamInfo.points,mySvgPaintInfo,myParamInfo.transform);
							}
						}
					}					
				}else if(eventType == XmlPullParser.END_TAG){
					// Every end tag pops tagList, keeping it in step with the start tags that
					// pushed.
					tagList.remove(tagList.size()-1);
					// Clearing the flag here, before the checks below, stops further groups and
					// gradients from being handled until the next accepted svg tag.
					if(xmlElment.equals("svg")){
						svgOkFlag=false;
					}
					
					if(svgOkFlag==true){
						if(xmlElment.equals("g")){
							// Pops the innermost group so its values no longer reach elements
							// after it closes.
							groupMyParamInfo.remove(groupMyParamInfo.size()-1);
							groupCount--;
						}
						if(xmlElment.equals("linearGradient") || xmlElment.equals("radialGradient")){
							// A later gradient with the same id replaces the earlier one in
							// idGradient; shapes already built keep the shader made from the
							// earlier one.
							idGradient.put(gradientId, myGradientParamInfo);
							
						}
						
					}
				}
				
				// 次のイベントへ移動
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Failures are only printed; the object is still created, with svgInfo holding
			// whatever was parsed before the error.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//svgタグパース用
	private Float cmvWidth(String val){
		Float retVal=null;
		// Accepts a plain decimal number with an optional unit of letters, then keeps it only if
		// the unit is px or missing: "120px" gives 120 and "120mm" gives null. A sign is not
		// accepted, so "-5" gives null.
		Pattern pattern = Pattern.compile("^([0-9.]+)([a-zA-Z]*)$");
		Matcher matcher = pattern.matcher(val);
		if (matcher.matches()){
			if(matcher.group(2).equals("px") || matcher.group(2).equals("")){
				retVal = Float.valueOf(matcher.group(1));
			}
		}
		return retVal;
	} 
	/**
	 * Heights follow the same rule as widths.
	 */
	private Float cmvHeight(String val){
		return cmvWidth(val);
	} 
	//各種パース用
	private Float cmvX(String val){
		// The coordinate helpers all defer to myStringToFloat, so any unit suffix such as "px"
		// makes the value null.
		return myStringToFloat(val);
	} 
	private Float cmvX1(String val){
		return myStringToFloat(val);
	} 
	private Float cmvX2(String val){
		return myStringToFloat(val);
	} 
	private Float cmvRx(String val){
		return myStringToFloat(val);
	} 
	private Float cmvCx(String val){
		return myStringToFloat(val);
	} 
	private Float cmvY(String val){
		return myStringToFloat(val);
	} 
	private Float cmvY1(String val){
		return myStringToFloat(val);
	} 
	private Float cmvY2(String val){
		return myStringToFloat(val);
	} 
	private Float cmvRy(String val){
		return myStringToFloat(val);
	} 
	private Float cmvCy(String val){
		return myStringToFloat(val);
	} 
	private Float cmvR(String val){
		return myStringToFloat(val);
	} 

	private Float cmvStrokeWidth(String val){
		return myStringToFloat(val);
	} 
	/**
	 * Matching ignores case; an unknown value gives null, and the paint's cap is then left as it
	 * was.
	 */
	private Paint.Cap cmvStrokeLinecap(String val){
		Paint.Cap retVal = null;
		if(val.toLowerCase().equals("butt"))retVal=Paint.Cap.BUTT;
		if(val.toLowerCase().equals("round"))retVal=Paint.Cap.ROUND;
		if(val.toLowerCase().equals("square"))retVal=Paint.Cap.SQUARE;
		return retVal;
	} 
	private Paint.Join cmvStrokeLinejoin(String val){
		Paint.Join retVal = null;
		// Same rule as the linecap helper: case is ignored and an unknown join gives null.
		if(val.toLowerCase().equals("miter"))retVal=Paint.Join.MITER;
		if(val.toLowerCase().equals("round"))retVal=Paint.Join.ROUND;
		if(val.toLowerCase().equals("bevel"))retVal=Paint.Join.BEVEL;
		return retVal;
	} 
	private Float cmvStrokeMiterlimit(String val){
		return myStringToFloat(val);
	}
	/**
	 * Builds a Path from SVG path data by scanning character by character. Letters select the
	 * command and numbers are gathered in pathParam until the command has its count, then one Path
	 * call is made; commas and spaces are neither letters nor number characters, so they only
	 * separate numbers. The command stays active, so extra numbers repeat it: "L1 2 3 4" draws two
	 * lines.
	 */
	private Path cmvD(String val) {
		Path p = new Path();
		// Numbers before any command letter are read as an absolute moveto.
		char pathOrder = 'M';
		float pathParam[] = new float[6];
		int nowPathParamCount = 0;
		// Start of the current subpath, where Z or z returns the current point.
		float pathFirstX = 0;
		float pathFirstY = 0;
		// The current point, which every relative command adds to.
		float pathNowX= 0;
		float pathNowY = 0;
		
		for (int i = 0; i < val.length(); i++) {
			if(((val.charAt(i)>='A' && val.charAt(i)<='Z') || (val.charAt(i)>='a' && val.charAt(i)<='z'))){
				if(val.charAt(i)=='Z' || val.charAt(i)=='z'){
					p.close();
					pathNowX = pathFirstX;
					pathNowY = pathFirstY;
					// Numbers gathered for an unfinished command are discarded on a close.
					nowPathParamCount = 0;
				}else{
					pathOrder=val.charAt(i);
					// Switching commands drops any numbers gathered for the previous one.
					nowPathParamCount = 0;
				}
				
			}
			
			if((val.charAt(i)>='0' && val.charAt(i)<='9') || val.charAt(i)=='-' || val.charAt(i)=='.'){
				int searchCount = 0;
				for(int ii =i;ii<val.length();ii++){
					// A '-' counts only as the first character and a '.' only once, so "10-5" is
					// read as two numbers, 10 and -5, and ".5.5" as .5 and .5.
					if((val.charAt(ii)>='0' && val.charAt(ii)<='9') || (val.charAt(ii)=='-' && ii==i) || (val.charAt(ii)=='.' && val.indexOf('.', i)==ii)){
						searchCount++;
					}else{
						break;
					}
				}
				// pathParam has six slots; every case either uses its numbers once its count, at
				// most six, is reached or resets the count, so the index never passes 5.
				nowPathParamCount++;
				pathParam[nowPathParamCount-1]=Float.valueOf(val.substring(i, i+searchCount));
				// i moves to the last character of the number; the loop's i++ then steps past it.
				if (searchCount>0)i=i+searchCount-1;
				
				switch (pathOrder){
					case 'M'://Moveto
						// Pairs after a completed M are read as further move-tos, since the
						// command stays M.
						if(nowPathParamCount==2){
							//case M
							p.moveTo(pathParam[0],pathParam[1]);
								
							pathFirstX = pathParam[0];
							pathFirstY = pathParam[1];
							pathNowX = pathParam[0];
							pathNowY = pathParam[1];
							nowPathParamCount = 0;
						}
						
						break;
					case 'm'://moveto
						// For m the offset is from the current point: "M10 10 m5 5" starts a
						// subpath at 15,15, which also becomes the close target.
						if(nowPathParamCount==2){
							//case m
							p.moveTo(pathNowX+pathParam[0],pathNowY+pathParam[1]);

							pathFirstX = pathNowX+pathParam[0];
							pathFirstY = pathNowY+pathParam[1];
							pathNowX = pathFirstX;
							pathNowY = pathFirstY;
							
							nowPathParamCount = 0;
						}
						
						break;
					case 'L'://lineto
						if(nowPathParamCount==2){
							//case L
							p.lineTo(pathParam[0],pathParam[1]);

							pathNowX = pathParam[0];
							pathNowY = pathParam[1];
							nowPathParamCount = 0;
						}
						
						break;
					// l adds to the current point: after "M10 10", "l5 0" draws to 15,10.
					case 'l'://lineto
						if(nowPathParamCount==2){
							//case l
							p.lineTo(pathNowX+pathParam[0],pathNowY+pathParam[1]);

							pathNowX = pathNowX+pathParam[0];
							pathNowY = pathNowY+pathParam[1];
							nowPathParamCount = 0;
						}
							
						break;
					// H changes only x and keeps the current y; V below does the reverse.
					case 'H'://horizontal lineto
						if(nowPathParamCount==1){
							//case H
							p.lineTo(pathParam[0],pathNowY);
							
							pathNowX = pathParam[0];
							nowPathParamCount = 0;
						}
							
						break;
					case 'h'://horizontal lineto
						if(nowPathParamCount==1){
							//case h
							p.lineTo(pathNowX+pathParam[0],pathNowY);
							
							pathNowX = pathNowX+pathParam[0];
							nowPathParamCount = 0;
						}
							
						break;
					case 'V'://vertical lineto
						if(nowPathParamCount==1){
							//case V
							p.lineTo(pathNowX,pathParam[0]);
							
							pathNowY = pathParam[0];
							nowPathParamCount = 0;
						}
							
						break;
					case 'v'://vertical lineto
						if(nowPathParamCount==1){
							//case v
							p.lineTo(pathNowX,pathNowY+pathParam[0]);

							pathNowY = pathNowY+pathParam[0];
							nowPathParamCount = 0;
						}
						
						break;
					// C takes two control points and an end point; only the end point becomes the
					// current point.
					case 'C'://bezier
						if(nowPathParamCount==6){
							//case C
							p.cubicTo(pathParam[0],pathParam[1],pathParam[2],pathParam[3],pathParam[4],pathParam[5]);

							pathNowX = pathParam[4];
							pathNowY = pathParam[5];
							nowPathParamCount = 0;
						}
						
						break;
					// All three points of c are offsets from the point at the start of the
					// command, not from each other.
					case 'c'://bezier
						if(nowPathParamCount==6){
							//case c
							p.cubicTo(pathNowX+pathParam[0],pathNowY+pathParam[1],pathNowX+pathParam[2],pathNowY+pathParam[3],pathNowX+pathParam[4],pathNowY+pathParam[5]);

							pathNowX = pathNowX+pathParam[4];
							pathNowY = pathNowY+pathParam[5];
							nowPathParamCount = 0;
						}
						break;
					// Q takes one control point and an end point, and the end point becomes the
					// current point.
					case 'Q'://qbezier
						if(nowPathParamCount==4){
							//case Q
							p.quadTo(pathParam[0],pathParam[1],pathParam[2],pathParam[3]);

							pathNowX = pathParam[2];
							pathNowY = pathParam[3];
							nowPathParamCount = 0;
						}
						
						break;
					case 'q'://qbezier
						if(nowPathParamCount==4){
							//case q
							p.quadTo(pathNowX+pathParam[0],pathNowY+pathParam[1],pathNowX+pathParam[2],pathNowY+pathParam[3]);

							pathNowX = pathNowX+pathParam[2];
							pathNowY = pathNowY+pathParam[3];
							nowPathParamCount = 0;
						}
						
						break;
					default:
						// A command that is not drawn here, such as A, S or T, skips its numbers.
						nowPathParamCount = 0;
						break;
				}
			}
		}

		return p;
	} 
	/**
	 * Points are pairs separated by spaces or line breaks, with a comma inside each pair, as in
	 * "0,0 10,0 10,10". A token that does not split into exactly two parts is skipped.
	 */
	private Path cmvPoints(String val) {
		Path p = new Path();
		// Blanks at both ends are trimmed first so the split yields no empty first token.
		String[] lineVal = val.trim().split("\\s+");
		for (int i=0;i<lineVal.length;i++){
			String[] oneVal =lineVal[i].split(",");
			if(oneVal.length==2){
				// Only the first token moves; if that token is skipped, no moveTo is made and
				// later pairs are joined with lineTo.
				if(i==0){
					p.moveTo(Float.parseFloat(oneVal[0]),Float.parseFloat(oneVal[1]));
				}else{
					p.lineTo(Float.parseFloat(oneVal[0]),Float.parseFloat(oneVal[1]));
				}
			}
		}
		return p;
	} 
	private Float cmvOffset(String val){
		Float retVal=null;
		
		// A percent sign divides by 100, so "50%" gives 0.5 and "0.5" stays 0.5. The value is not
		// limited to the range 0 to 1.
		Pattern pattern = Pattern.compile("^([\\-0-9.]+)(%)?$");
		Matcher matcher = pattern.matcher(val);
		
		if (matcher.matches()){
			if(matcher.group(2)!=null && matcher.group(2).equals("%")){
				retVal=Float.valueOf(matcher.group(1))/100;
			}else{
				retVal=Float.valueOf(matcher.group(1));
			}
		}
		return retVal;
	}
	/**
	 * SVG spread names map to Android tile modes; any other value gives null, which getTileMode
	 * treats as CLAMP.
	 */
	private Shader.TileMode cmvSpreadMethod(String val){
		Shader.TileMode retVal =null;
		if(val.toLowerCase().equals("pad"))retVal=Shader.TileMode.CLAMP;
		if(val.toLowerCase().equals("reflect"))retVal=Shader.TileMode.MIRROR;
		if(val.toLowerCase().equals("repeat"))retVal=Shader.TileMode.REPEAT;
		return retVal;
	}
	/**
	 * Stop colors accept the same forms as fill and stroke colors, but not a url reference.
	 */
	private Integer cmvStopColor(String val){
		return colorStringToColor(val);
	} 

	/**
	 * Builds one Matrix from an SVG transform list. An element without a transform attribute never
	 * calls this and keeps a null matrix.
	 */
	private Matrix cmvTransform(String val){
		if(val != null){
			Matrix retVal = new Matrix();
			// Splits "name(args)" groups on the parentheses. The arguments inside each group are
			// separated by spaces or commas.
			String[] tmpString=val.split("\\)");
			for (int i = 0; i < tmpString.length; i++) {
				// Each group is set on its own and then put after the groups before it, so in
				// "translate(10 0) scale(2)" the scale acts first, as in SVG.
				Matrix listMatrix = new Matrix(retVal);
				retVal.reset();
				// Each group is split at its opening parenthesis into name and arguments; a group
				// without one, such as trailing blanks, is skipped and adds only the identity.
				String[] oneOrderString=tmpString[i].trim().split("\\(");
				if(oneOrderString.length>1 && oneOrderString[0]!=null && oneOrderString[1]!=null){
					String order = oneOrderString[0].trim();
					// Arguments are split on runs of spaces or commas, so "10,20" and "10 20" read
					// the same.
					String[] value = oneOrderString[1].trim().split("[\\s,]+");
					// SVG lists matrix(a b c d e f) by columns while setValues takes rows, so the
					// order becomes rows a c e, then b d f, then 0 0 1. For example matrix(1 0 0 1
					// 5 7) is a move by 5,7.
					if(order.equals("matrix"))retVal.setValues((new float[] { myStringToFloat(value[0]), myStringToFloat(value[2]), myStringToFloat(value[4]), myStringToFloat(value[1]), myStringToFloat(value[3]), myStringToFloat(value[5]), 0F, 0F, 1F }));
					if(order.equals("translate")){
						// translate with one value moves only along x.
						if(value.length==1){
							retVal.setTranslate(myStringToFloat(value[0]),0f);
						}else{
							retVal.setTranslate(myStringToFloat(value[0]), myStringToFloat(value[1]));
						}
					}
					if(order.equals("scale")){
						// scale with one value scales both axes equally: scale(2) doubles x and y.
						if(value.length==1){
							retVal.setScale(myStringToFloat(value[0]),myStringToFloat(value[0]));
						}else{
							retVal.setScale(myStringToFloat(value[0]), myStringToFloat(value[1]));
						}
					}
					if(order.equals("rotate")){
						// rotate takes degrees; the three-value form rotates about the point given
						// by its second and third values.
						if(value.length==1){
							retVal.setRotate(myStringToFloat(value[0]));
						}else{
							retVal.setRotate(myStringToFloat(value[0]), myStringToFloat(value[1]),myStringToFloat(value[2]));
						}
					}
					if(order.equals("skewX")){
						// The angle is in degrees, and the skew factor is its tangent.
						retVal.setSkew((float) Math.tan(Math.toRadians(myStringToFloat(value[0]))), 0);
					}
					if(order.equals("skewY")){
						retVal.setSkew(0, (float) Math.tan(Math.toRadians(myStringToFloat(value[0]))));
					}
				}
				// For "translate(10 0) scale(2)" the point 1,0 is first scaled to 2,0 and then
				// moved to 12,0.
				retVal.postConcat(listMatrix);
			}
			return retVal;
		}
		return null;
	} 
	/**
	 * gradientTransform uses the same list syntax as transform.
	 */
	private Matrix cmvGradientTransform(String val){
		return cmvTransform(val);
	} 
	/**
	 * Splits a style attribute into declarations that the constructor splits again on ':'.
	 * String.split drops trailing empty pieces, so "fill:red;" gives one entry.
	 */
	private String[] cmvStyle(String val){
		if(val != null){
			String[] retVal = val.split(";");
			for (int i = 0; i < retVal.length; i++) {
				retVal[i]=retVal[i].trim();
			}

			return retVal;
		}
		return null;
	} 
	
	
	/**
	 * Accepts only digits, '-' and '.' after trimming, so "12", "-3.5" and ".5" pass while "1e3"
	 * or "12px" give null.
	 */
	private Float myStringToFloat(String val){
		Float retVal=null;
		Pattern pattern = Pattern.compile("^([\\-0-9.]+)$");
		Matcher matcher = pattern.matcher(val.trim());
		if (matcher.matches()){
			retVal = Float.valueOf(matcher.group(1));
		}
		
		return retVal;
	} 
	
	/**
	 * Finds the first url(#...) anywhere in the value and returns the text between '#' and ')', so
	 * "url(#g1)" gives "g1"; any other value gives null.
	 */
	private String uriStringToId(String val){
		//url(#linearGradient2849)
		String retVal=null;
		Pattern pattern = Pattern.compile("url\\(#([^\\)]+)\\)");
		Matcher matcher = pattern.matcher(val);
		if (matcher.find()){
			retVal=matcher.group(1);
		}
		return retVal;
	}
	
	private Integer colorStringToColor(String val){
		Integer retVal=null;
		// Only '#' followed by six letters or digits goes to Color.parseColor; the three-digit
		// form such as "#fff" falls through to the names and so gives null.
		Pattern pattern = Pattern.compile("^(#[a-zA-Z0-9]{6})$");
		Matcher matcher = pattern.matcher(val);
		if (matcher.matches()){//#FFFFFF など
			retVal=Color.parseColor(matcher.group(1));
		}else{
			// Names are compared in lower case, so "Red" and "RED" match; an unmatched name,
			// "none" included, returns null.
			String tmpVal=val.toLowerCase();
			if(tmpVal.equals("aliceblue")){retVal=Color.rgb(0xF0, 0xF8, 0xFF);}
			else if(tmpVal.equals("antiquewhite")){retVal=Color.rgb(0xFA, 0xEB, 0xD7);}
			else if(tmpVal.equals("aqua")){retVal=Color.rgb(0x00, 0xFF, 0xFF);}
			else if(tmpVal.equals("aquamarine")){retVal=Color.rgb(0x7F, 0xFF, 0xD4);}
			else if(tmpVal.equals("azure")){retVal=Color.rgb(0xF0, 0xFF, 0xFF);}
			else if(tmpVal.equals("beige")){retVal=Color.rgb(0xF5, 0xF5, 0xDC);}
			else if(tmpVal.equals("bisque")){retVal=Color.rgb(0xFF, 0xE4, 0xC4);}
			else if(tmpVal.equals("black")){retVal=Color.rgb(0x00, 0x00, 0x00);}
			else if(tmpVal.equals("blanchedalmond")){retVal=Color.rgb(0xFF, 0xEB, 0xCD);}
			else if(tmpVal.equals("blue")){retVal=Color.rgb(0x00, 0x00, 0xFF);}
			else if(tmpVal.equals("blueviolet")){retVal=Color.rgb(0x8A, 0x2B, 0xE2);}
			else if(tmpVal.equals("brown")){retVal=Color.rgb(0xA5, 0x2A, 0x2A);}
			else if(tmpVal.equals("burlywood")){retVal=Color.rgb(0xDE, 0xB8, 0x87);}
			else if(tmpVal.equals("cadetblue")){retVal=Color.rgb(0x5F, 0x9E, 0xA0);}
			else if(tmpVal.equals("chartreuse")){retVal=Color.rgb(0x7F, 0xFF, 0x00);}
			else if(tmpVal.equals("chocolate")){retVal=Color.rgb(0xD2, 0x69, 0x1E);}
			else if(tmpVal.equals("coral")){retVal=Color.rgb(0xFF, 0x7F, 0x50);}
			else if(tmpVal.equals("cornflowerblue")){retVal=Color.rgb(0x64, 0x95, 0xED);}
			else if(tmpVal.equals("cornsilk")){retVal=Color.rgb(0xFF, 0xF8, 0xDC);}
			else if(tmpVal.equals("crimson")){retVal=Color.rgb(0xDC, 0x14, 0x3C);}
			else if(tmpVal.equals("cyan")){retVal=Color.rgb(0x00, 0xFF, 0xFF);}
			else if(tmpVal.equals("darkblue")){retVal=Color.rgb(0x00, 0x00, 0x8B);}
			else if(tmpVal.equals("darkcyan")){retVal=Color.rgb(0x00, 0x8B, 0x8B);}
			else if(tmpVal.equals("darkgoldenrod")){retVal=Color.rgb(0xB8, 0x86, 0x0B);}
			else if(tmpVal.equals("darkgray")){retVal=Color.rgb(0xA9, 0xA9, 0xA9);}
			else if(tmpVal.equals("darkgreen")){retVal=Color.rgb(0x00, 0x64, 0x00);}
			else if(tmpVal.equals("darkgrey")){retVal=Color.rgb(0xA9, 0xA9, 0xA9);}
			else if(tmpVal.equals("darkkhaki")){retVal=Color.rgb(0xBD, 0xB7, 0x6B);}
			else if(tmpVal.equals("darkmagenta")){retVal=Color.rgb(0x8B, 0x00, 0x8B);}
			else if(tmpVal.equals("darkolivegreen")){retVal=Color.rgb(0x55, 0x6B, 0x2F);}
			else if(tmpVal.equals("darkorange")){retVal=Color.rgb(0xFF, 0x8C, 0x00);}
			else if(tmpVal.equals("darkorchid")){retVal=Color.rgb(0x99, 0x32, 0xCC);}
			else if(tmpVal.equals("darkred")){retVal=Color.rgb(0x8B, 0x00, 0x00);}
			else if(tmpVal.equals("darksalmon")){retVal=Color.rgb(0xE9, 0x96, 0x7A);}
			else if(tmpVal.equals("darkseagreen")){retVal=Color.rgb(0x8F, 0xBC, 0x8F);}
			else if(tmpVal.equals("darkslateblue")){retVal=Color.rgb(0x48, 0x3D, 0x8B);}
			else if(tmpVal.equals("darkslategray")){retVal=Color.rgb(0x2F, 0x4F, 0x4F);}
			else if(tmpVal.equals("darkslategrey")){retVal=Color.rgb(0x2F, 0x4F, 0x4F);}
			else if(tmpVal.equals("darkturquoise")){retVal=Color.rgb(0x00, 0xCE, 0xD1);}
			else if(tmpVal.equals("darkviolet")){retVal=Color.rgb(0x94, 0x00, 0xD3);}
			else if(tmpVal.equals("deeppink")){retVal=Color.rgb(0xFF, 0x14, 0x93);}
			else if(tmpVal.equals("deepskyblue")){retVal=Color.rgb(0x00, 0xBF, 0xFF);}
			else if(tmpVal.equals("dimgray")){retVal=Color.rgb(0x69, 0x69, 0x69);}
			else if(tmpVal.equals("dimgrey")){retVal=Color.rgb(0x69, 0x69, 0x69);}
			else if(tmpVal.equals("dodgerblue")){retVal=Color.rgb(0x1E, 0x90, 0xFF);}
			else if(tmpVal.equals("firebrick")){retVal=Color.rgb(0xB2, 0x22, 0x22);}
			else if(tmpVal.equals("floralwhite")){retVal=Color.rgb(0xFF, 0xFA, 0xF0);}
			else if(tmpVal.equals("forestgreen")){retVal=Color.rgb(0x22, 0x8B, 0x22);}
			else if(tmpVal.equals("fuchsia")){retVal=Color.rgb(0xFF, 0x00, 0xFF);}
			else if(tmpVal.equals("gainsboro")){retVal=Color.rgb(0xDC, 0xDC, 0xDC);}
			else if(tmpVal.equals("ghostwhite")){retVal=Color.rgb(0xF8, 0xF8, 0xFF);}
			else if(tmpVal.equals("gold")){retVal=Color.rgb(0xFF, 0xD7, 0x00);}
			else if(tmpVal.equals("goldenrod")){retVal=Color.rgb(0xDA, 0xA5, 0x20);}
			else if(tmpVal.equals("gray")){retVal=Color.rgb(0x80, 0x80, 0x80);}
			else if(tmpVal.equals("grey")){retVal=Color.rgb(0x80, 0x80, 0x80);}
			else if(tmpVal.equals("green")){retVal=Color.rgb(0x00, 0x80, 0x00);}
			else if(tmpVal.equals("greenyellow")){retVal=Color.rgb(0xAD, 0xFF, 0x2F);}
			else if(tmpVal.equals("honeydew")){retVal=Color.rgb(0xF0, 0xFF, 0xF0);}
			else if(tmpVal.equals("hotpink")){retVal=Color.rgb(0xFF, 0x69, 0xB4);}
			else if(tmpVal.equals("indianred")){retVal=Color.rgb(0xCD, 0x5C, 0x5C);}
			else if(tmpVal.equals("indigo")){retVal=Color.rgb(0x4B, 0x00, 0x82);}
			else if(tmpVal.equals("ivory")){retVal=Color.rgb(0xFF, 0xFF, 0xF0);}
			else if(tmpVal.equals("khaki")){retVal=Color.rgb(0xF0, 0xE6, 0x8C);}
			else if(tmpVal.equals("lavender")){retVal=Color.rgb(0xE6, 0xE6, 0xFA);}
			else if(tmpVal.equals("lavenderblush")){retVal=Color.rgb(0xFF, 0xF0, 0xF5);}
			else if(tmpVal.equals("lawngreen")){retVal=Color.rgb(0x7C, 0xFC, 0x00);}
			else if(tmpVal.equals("lemonchiffon")){retVal=Color.rgb(0xFF, 0xFA, 0xCD);}
			else if(tmpVal.equals("lightblue")){retVal=Color.rgb(0xAD, 0xD8, 0xE6);}
			else if(tmpVal.equals("lightcoral")){retVal=Color.rgb(0xF0, 0x80, 0x80);}
			else if(tmpVal.equals("lightcyan")){retVal=Color.rgb(0xE0, 0xFF, 0xFF);}
			else if(tmpVal.equals("lightgoldenrodyellow")){retVal=Color.rgb(0xFA, 0xFA, 0xD2);}
			else if(tmpVal.equals("lightgray")){retVal=Color.rgb(0xD3, 0xD3, 0xD3);}
			else if(tmpVal.equals("lightgreen")){retVal=Color.rgb(0x90, 0xEE, 0x90);}
			else if(tmpVal.equals("lightgrey")){retVal=Color.rgb(0xD3, 0xD3, 0xD3);}
			else if(tmpVal.equals("lightpink")){retVal=Color.rgb(0xFF, 0xB6, 0xC1);}
			else if(tmpVal.equals("lightsalmon")){retVal=Color.rgb(0xFF, 0xA0, 0x7A);}
			else if(tmpVal.equals("lightseagreen")){retVal=Color.rgb(0x20, 0xB2, 0xAA);}
			else if(tmpVal.equals("lightskyblue")){retVal=Color.rgb(0x87, 0xCE, 0xFA);}
			else if(tmpVal.equals("lightslategray")){retVal=Color.rgb(0x77, 0x88, 0x99);}
			else if(tmpVal.equals("lightslategrey")){retVal=Color.rgb(0x77, 0x88, 0x99);}
			else if(tmpVal.equals("lightsteelblue")){retVal=Color.rgb(0xB0, 0xC4, 0xDE);}
			else if(tmpVal.equals("lightyellow")){retVal=Color.rgb(0xFF, 0xFF, 0xE0);}
			else if(tmpVal.equals("lime")){retVal=Color.rgb(0x00, 0xFF, 0x00);}
			else if(tmpVal.equals("limegreen")){retVal=Color.rgb(0x32, 0xCD, 0x32);}
			else if(tmpVal.equals("linen")){retVal=Color.rgb(0xFA, 0xF0, 0xE6);}
			else if(tmpVal.equals("magenta")){retVal=Color.rgb(0xFF, 0x00, 0xFF);}
			else if(tmpVal.equals("maroon")){retVal=Color.rgb(0x80, 0x00, 0x00);}
			else if(tmpVal.equals("mediumaquamarine")){retVal=Color.rgb(0x66, 0xCD, 0xAA);}
			else if(tmpVal.equals("mediumblue")){retVal=Color.rgb(0x00, 0x00, 0xCD);}
			else if(tmpVal.equals("mediumorchid")){retVal=Color.rgb(0xBA, 0x55, 0xD3);}
			else if(tmpVal.equals("mediumpurple")){retVal=Color.rgb(0x93, 0x70, 0xDB);}
			else if(tmpVal.equals("mediumseagreen")){retVal=Color.rgb(0x3C, 0xB3, 0x71);}
			else if(tmpVal.equals("mediumslateblue")){retVal=Color.rgb(0x7B, 0x68, 0xEE);}
			else if(tmpVal.equals("mediumspringgreen")){retVal=Color.rgb(0x00, 0xFA, 0x9A);}
			else if(tmpVal.equals("mediumturquoise")){retVal=Color.rgb(0x48, 0xD1, 0xCC);}
			else if(tmpVal.equals("mediumvioletred")){retVal=Color.rgb(0xC7, 0x15, 0x85);}
			else if(tmpVal.equals("midnightblue")){retVal=Color.rgb(0x19, 0x19, 0x70);}
			else if(tmpVal.equals("mintcream")){retVal=Color.rgb(0xF5, 0xFF, 0xFA);}
			else if(tmpVal.equals("mistyrose")){retVal=Color.rgb(0xFF, 0xE4, 0xE1);}
			else if(tmpVal.equals("moccasin")){retVal=Color.rgb(0xFF, 0xE4, 0xB5);}
			else if(tmpVal.equals("navajowhite")){retVal=Color.rgb(0xFF, 0xDE, 0xAD);}
			else if(tmpVal.equals("navy")){retVal=Color.rgb(0x00, 0x00, 0x80);}
			else if(tmpVal.equals("oldlace")){retVal=Color.rgb(0xFD, 0xF5, 0xE6);}
			else if(tmpVal.equals("olive")){retVal=Color.rgb(0x80, 0x80, 0x00);}
			else if(tmpVal.equals("olivedrab")){retVal=Color.rgb(0x6B, 0x8E, 0x23);}
			else if(tmpVal.equals("orange")){retVal=Color.rgb(0xFF, 0xA5, 0x00);}
			else if(tmpVal.equals("orangered")){retVal=Color.rgb(0xFF, 0x45, 0x00);}
			else if(tmpVal.equals("orchid")){retVal=Color.rgb(0xDA, 0x70, 0xD6);}
			else if(tmpVal.equals("palegoldenrod")){retVal=Color.rgb(0xEE, 0xE8, 0xAA);}
			else if(tmpVal.equals("palegreen")){retVal=Color.rgb(0x98, 0xFB, 0x98);}
			else if(tmpVal.equals("paleturquoise")){retVal=Color.rgb(0xAF, 0xEE, 0xEE);}
			else if(tmpVal.equals("palevioletred")){retVal=Color.rgb(0xDB, 0x70, 0x93);}
			else if(tmpVal.equals("papayawhip")){retVal=Color.rgb(0xFF, 0xEF, 0xD5);}
			else if(tmpVal.equals("peachpuff")){retVal=Color.rgb(0xFF, 0xDA, 0xB9);}
			else if(tmpVal.equals("peru")){retVal=Color.rgb(0xCD, 0x85, 0x3F);}
			else if(tmpVal.equals("pink")){retVal=Color.rgb(0xFF, 0xC0, 0xCB);}
			else if(tmpVal.equals("plum")){retVal=Color.rgb(0xDD, 0xA0, 0xDD);}
			else if(tmpVal.equals("powderblue")){retVal=Color.rgb(0xB0, 0xE0, 0xE6);}
			else if(tmpVal.equals("purple")){retVal=Color.rgb(0x80, 0x00, 0x80);}
			else if(tmpVal.equals("red")){retVal=Color.rgb(0xFF, 0x00, 0x00);}
			else if(tmpVal.equals("rosybrown")){retVal=Color.rgb(0xBC, 0x8F, 0x8F);}
			else if(tmpVal.equals("royalblue")){retVal=Color.rgb(0x41, 0x69, 0xE1);}
			else if(tmpVal.equals("saddlebrown")){retVal=Color.rgb(0x8B, 0x45, 0x13);}
			else if(tmpVal.equals("salmon")){retVal=Color.rgb(0xFA, 0x80, 0x72);}
			else if(tmpVal.equals("sandybrown")){retVal=Color.rgb(0xF4, 0xA4, 0x60);}
			else if(tmpVal.equals("seagreen")){retVal=Color.rgb(0x2E, 0x8B, 0x57);}
			else if(tmpVal.equals("seashell")){retVal=Color.rgb(0xFF, 0xF5, 0xEE);}
			else if(tmpVal.equals("sienna")){retVal=Color.rgb(0xA0, 0x52, 0x2D);}
			else if(tmpVal.equals("silver")){retVal=Color.rgb(0xC0, 0xC0, 0xC0);}
			else if(tmpVal.equals("skyblue")){retVal=Color.rgb(0x87, 0xCE, 0xEB);}
			else if(tmpVal.equals("slateblue")){retVal=Color.rgb(0x6A, 0x5A, 0xCD);}
			else if(tmpVal.equals("slategray")){retVal=Color.rgb(0x70, 0x80, 0x90);}
			else if(tmpVal.equals("slategrey")){retVal=Color.rgb(0x70, 0x80, 0x90);}
			else if(tmpVal.equals("snow")){retVal=Color.rgb(0xFF, 0xFA, 0xFA);}
			else if(tmpVal.equals("springgreen")){retVal=Color.rgb(0x00, 0xFF, 0x7F);}
			else if(tmpVal.equals("steelblue")){retVal=Color.rgb(0x46, 0x82, 0xB4);}
			else if(tmpVal.equals("tan")){retVal=Color.rgb(0xD2, 0xB4, 0x8C);}
			else if(tmpVal.equals("teal")){retVal=Color.rgb(0x00, 0x80, 0x80);}
			else if(tmpVal.equals("thistle")){retVal=Color.rgb(0xD8, 0xBF, 0xD8);}
			else if(tmpVal.equals("tomato")){retVal=Color.rgb(0xFF, 0x63, 0x47);}
			else if(tmpVal.equals("turquoise")){retVal=Color.rgb(0x40, 0xE0, 0xD0);}
			else if(tmpVal.equals("violet")){retVal=Color.rgb(0xEE, 0x82, 0xEE);}
			else if(tmpVal.equals("wheat")){retVal=Color.rgb(0xF5, 0xDE, 0xB3);}
			else if(tmpVal.equals("white")){retVal=Color.rgb(0xFF, 0xFF, 0xFF);}
			else if(tmpVal.equals("whitesmoke")){retVal=Color.rgb(0xF5, 0xF5, 0xF5);}
			else if(tmpVal.equals("yellow")){retVal=Color.rgb(0xFF, 0xFF, 0x00);}
			else if(tmpVal.equals("yellowgreen")){retVal=Color.rgb(0x9A, 0xCD, 0x32);}
		}
		
		// null tells the fill and stroke code to try a url(#id) reference instead.
		return retVal;
	}
}
