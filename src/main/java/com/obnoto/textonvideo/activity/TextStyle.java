/*
 * Builds a fixed list of text presets from font assets and color values. TextStyle is a plain
 * mutable record of typeface, fill, stroke, shadow, gradient, spacing and background settings,
 * with every field open to direct assignment. getAllStyles needs a Context for the asset manager
 * and color resources; it creates each preset with the no-argument constructor and then assigns
 * fields one by one, so anything a preset skips keeps its field default. Gradient presets get a
 * Shader from combineColor, and setShadowColorAllParams rebuilds a color with a new alpha.
 */
package com.obnoto.textonvideo.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.obnoto.textonvideo.R;

import java.util.ArrayList;

/**
 * Holds no behaviour of its own beyond the helpers below; readers take its public fields as they
 * are, so a change to a default here changes every preset that does not assign that field.
 */
public class TextStyle {
    /**
     * Set in getAllStyles from Typeface.createFromAsset; stays null after the no-argument
     * constructor until a caller assigns it.
     */
    public Typeface face;
    public int shadowColor;
    /**
     * Only the 13-argument constructor writes this; getAllStyles never assigns it, so every preset
     * leaves it at 0 and carries its text color in fillColor instead.
     */
    public int textColor;
    /**
     * getAllStyles gives 24 presets Color.TRANSPARENT here and three an opaque parsed color.
     */
    public int backgroundColor;

    /**
     * Shadow offsets in the same units as textSize; presets without a shadow set both to 0.
     */
    public float shadowDx;
    public float shadowDy;
    /**
     * getAllStyles never assigns shadowRadius, so its presets keep 0; only the full constructor
     * sets it.
     */
    public float shadowRadius;
    /**
     * A float, although the full constructor takes it as an int and widens it; a preset that sets
     * 0 here also sets strokeColor to 0, fully transparent.
     */
    public float strokeWidth = 1;
    public int strokeColor = Color.BLACK;

    /**
     * Marks presets whose fill comes from shader rather than fillColor; each of the three presets
     * that set it true also assigns a shader and sets fillColor to 0.
     */
    public boolean isGradient;
    /**
     * Starts at 1 and is assigned by neither constructor nor getAllStyles, so every preset built
     * here keeps 1.
     */
    public int fillTextStroke = 1;
    /**
     * Defaults to Color.BLACK; gradient presets set it to 0, fully transparent, so a plain fill
     * will not cover the shader.
     */
    public int fillColor = Color.BLACK;

    /**
     * Null unless a preset assigns one; in getAllStyles only the three isGradient presets do.
     */
    public Shader shader;


    /**
     * Left at 0 by both constructors and by every preset in getAllStyles.
     */
    public float curvature = 0;
    /**
     * Only the full constructor leaves this at its default false; in getAllStyles every preset
     * sets it explicitly, and the three that set false also zero shadowDx, shadowDy, shadowColor
     * and shadowStroke or leave them unset.
     */
    public boolean shadowAvailable = false;
    /**
     * Two presets set this, to 38 and to 100; every other preset in getAllStyles keeps 0, because
     * the field has no initializer.
     */
    public float shadowOpacity;
    /**
     * getAllStyles sets it to one of two string values, "free" or "paid", on every preset it
     * builds.
     */
    public String inApp;
    /**
     * These three fields are package-private, so only code in com.obnoto.textonvideo.activity can
     * read them. In getAllStyles letterSpace ranges from -160 to 60 and textSize is always 50.
     */
    int letterSpace;
    /**
     * A separate shadow stroke width from strokeWidth; it starts at 1, and the full constructor
     * never writes it, so constructor-made styles keep 1.
     */
    int shadowStroke = 1;
    int textSize;

    /**
     * Leaves every field at its declared default; getAllStyles relies on this and then overwrites
     * only the fields each preset needs.
     */
    public TextStyle() {

    }

    /**
     * The parameter order differs from the field order: shadowRadius comes before shadowDx and
     * shadowDy, and strokeColor before strokeWidth, so positional arguments must follow this
     * signature.
     */
    public TextStyle(Typeface face, int shadowColor, int textColor, int backgroundColor, float shadowRadius,
                     float shadowDx, float shadowDy, int strokeColor, int strokeWidth, int textSize, int letterSpace, float shadowOpacity, String inApp) {
        this.face = face;
        this.shadowColor = shadowColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.textSize = textSize;
        this.letterSpace = letterSpace;
        this.strokeColor = strokeColor;
        // The int argument widens to the float field without loss for any value a preset would
        // use.
        this.strokeWidth = strokeWidth;
        this.shadowOpacity = shadowOpacity;
        // isGradient, shader, fillColor, shadowAvailable, shadowStroke, fillTextStroke and
        // curvature are not set here, so they keep their declared defaults (false, null,
        // Color.BLACK, false, 1, 1, 0).
        this.inApp = inApp;
    }

    /**
     * Returns a new list on every call, holding 27 presets in fixed order, so a caller that keeps
     * an index into it depends on that order staying the same. Each call loads every typeface
     * again and builds new gradient shaders, and none of the returned objects is shared with an
     * earlier call.
     */
    public static ArrayList<TextStyle> getAllStyles(Context context) {
        // A starting capacity of 0 just means the list grows as the 27 presets are added.
        ArrayList<TextStyle> styles = new ArrayList<>(0);
        TextStyle fontStyle;

        //HoneyJelly.otf
        fontStyle = new TextStyle();
        // createFromAsset throws a RuntimeException when the asset path is missing, which would
        // abort the whole method and return no list.
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/HoneyJelly.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 6;
        fontStyle.shadowDx = 7;
        fontStyle.shadowDy = 7;
        fontStyle.isGradient = false;
        fontStyle.shadowStroke = 6;
        // Resources.getColor with a resource id resolves the color from the app resources; the
        // same pattern feeds strokeColor and fillColor in this preset.
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor4);
        fontStyle.textSize = 50;
        // Negative letterSpace tightens the text here; the sign convention is the same across all
        // presets, from -160 up to 60.
        fontStyle.letterSpace = -50;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor4);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor4);
        styles.add(fontStyle);

        //HoneyJelly.otf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/HoneyJelly.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 5;
        fontStyle.shadowDx = 4;
        fontStyle.shadowDy = 5;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor5);
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.shadowStroke = 8;
        // One of only two presets with a nonzero shadowOpacity; the other sets 100, so readers can
        // expect values in that span from the presets.
        fontStyle.shadowOpacity = 38;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor5);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor5);
        styles.add(fontStyle);

        //MonotonRegular.ttf
        fontStyle = new TextStyle();
        // This asset path and the one for the later all-caps font file are different strings, so
        // they load as separate assets.
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/MonotonRegular.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 4;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 5;
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor6);
        fontStyle.textSize = 50;
        fontStyle.shadowStroke = 4;
        fontStyle.letterSpace = -50;
        fontStyle.isGradient = false;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor6);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor6);
        styles.add(fontStyle);

        //elite_mind.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/elite_mind.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 3;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 3;
        // Color.parseColor takes a "#rrggbb" string and returns an opaque color with alpha 0xFF; a
        // malformed string throws IllegalArgumentException and stops the list from being built.
        fontStyle.shadowColor = Color.parseColor("#b1b7d9");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        // First gradient preset: isGradient true, a shader from combineColor, and fillColor forced
        // to 0 so that only the shader supplies the fill.
        fontStyle.isGradient = true;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#ffffff");
        // Each gradient preset gets its own LinearGradient object from this call, so changing one
        // preset's shader cannot change another's.
        fontStyle.shader = combineColor("#4ec46c","#238aff");
        fontStyle.fillColor = 0;
        styles.add(fontStyle);

        //Cential_Script.otf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/Cential_Script.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        // A zero stroke paired with strokeColor 0 below means this preset draws no outline while
        // still keeping a shadow.
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 1;
        fontStyle.shadowDy = 1;
        fontStyle.shadowStroke = 4;
        fontStyle.shadowColor = Color.parseColor("#ffffff");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.isGradient = false;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = Color.parseColor("#ff82cc");
        styles.add(fontStyle);

        //POPPINS-SEMIBOLD.OTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/POPPINS-SEMIBOLD.OTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 6;
        fontStyle.shadowDx = 5;
        fontStyle.shadowDy = 7;
        fontStyle.shadowStroke = 9;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#4e4e4e");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = -40;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#ffffff");
        fontStyle.fillColor = Color.parseColor("#000000");
        styles.add(fontStyle);

        //BRLNSR.TTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/BRLNSR.TTF");
        // One of three presets with an opaque background color instead of Color.TRANSPARENT.
        fontStyle.backgroundColor = Color.parseColor("#ff6e53");
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 2;
        fontStyle.shadowDx = 4;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 2;
        fontStyle.shadowColor = Color.parseColor("#bf3b19");
        fontStyle.textSize = 50;
        fontStyle.isGradient = false;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = Color.parseColor("#ff5536");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //ANTON-REGULAR.TTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/ANTON-REGULAR.TTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 8;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 6;
        fontStyle.shadowStroke = 6;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#000000");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = -20;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#000000");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //ArialRegular.ttf
        fontStyle = new TextStyle();
        // Unlike the literal parseColor presets, this one takes all three colors from color
        // resources, so its look can change through resources without touching this code.
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/ArialRegular.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.shadowDx = 4;
        fontStyle.shadowDy = 6;
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor1);
        fontStyle.strokeWidth = 5;
        fontStyle.textSize = 50;
        // The largest letterSpace in the list; every other preset uses 0 or a negative value.
        fontStyle.letterSpace = 60;
        fontStyle.shadowStroke = 4;
        fontStyle.isGradient = false;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor1);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor1);
        styles.add(fontStyle);

        //MYRIADPRO_BOLDCOND.OTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/MYRIADPRO_BOLDCOND.OTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        // No-shadow preset: shadowAvailable false with offsets, shadowStroke and shadowColor all
        // zeroed, so it carries no leftover shadow values.
        fontStyle.shadowAvailable = false;
        fontStyle.strokeWidth = 3;
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.shadowDx = 0;
        fontStyle.shadowDy = 0;
        fontStyle.shadowStroke = 0;
        fontStyle.isGradient = false;
        fontStyle.inApp = "paid";
        fontStyle.shadowColor = 0;
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor2);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor2);
        styles.add(fontStyle);

        // CaviarDreams.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/CaviarDreams.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = false;
        fontStyle.strokeWidth = 3;
        fontStyle.shadowDx = 0;
        fontStyle.shadowDy = 0;
        fontStyle.shadowColor = 0;
        fontStyle.textSize = 50;
        fontStyle.shadowStroke = 0;
        fontStyle.isGradient = false;
        fontStyle.letterSpace = -50;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor3);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor3);
        styles.add(fontStyle);

        //aliens_and_cows_trial.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/aliens_and_cows_trial.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 1;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 5;
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor7);
        fontStyle.textSize = 50;
        // The most negative letterSpace in the list, the lower end of the range the field comment
        // gives.
        fontStyle.letterSpace = -160;
        fontStyle.isGradient = false;
        fontStyle.shadowStroke = 5;
        // The only preset with shadowOpacity 100; it leaves shadowAvailable true like most others.
        fontStyle.shadowOpacity = 100;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = context.getResources().getColor(R.color.strokeColor7);
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor7);
        styles.add(fontStyle);

        //Golden.otf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/Golden.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 6;
        fontStyle.shadowDy = 8;
        fontStyle.shadowStroke = 1;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = context.getResources().getColor(R.color.shadowColor8);
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = context.getResources().getColor(R.color.textColor8);
        styles.add(fontStyle);

        //AgencyFBRegular.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/AgencyFBRegular.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = false;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 0;
        fontStyle.shadowDy = 0;
        fontStyle.shadowColor = 0;
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        // A gradient preset with no shadow and no stroke, so its shader-filled glyphs are its
        // whole look.
        fontStyle.isGradient = true;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = 0;
        fontStyle.shader = combineColor("#00fd90", "#00dacc");
        fontStyle.fillColor = 0;
        styles.add(fontStyle);

        //neogrey_medium.otf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/neogrey_medium.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 4;
        fontStyle.shadowDx = 5;
        fontStyle.shadowDy = 4;
        fontStyle.isGradient = false;
        fontStyle.shadowStroke = 4;
        fontStyle.shadowColor = Color.parseColor("#fe5000");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = Color.parseColor("#ffa569");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //Empanada.otf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/Empanada.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 5;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 5;
        fontStyle.isGradient = false;
        fontStyle.shadowStroke = 8;
        fontStyle.shadowColor = Color.parseColor("#5872fe");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#ffffff");
        fontStyle.fillColor = Color.parseColor("#b7bcfe");
        styles.add(fontStyle);

        //MONOTON-REGULAR.TTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/MONOTON-REGULAR.TTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 4;
        fontStyle.shadowDx = 2;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 4;
        fontStyle.shadowColor = Color.parseColor("#ffbd00");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = -80;
        fontStyle.isGradient = false;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#3960ff");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //Daughter_of_Fortune.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/Daughter_of_Fortune.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 15;
        fontStyle.shadowDy = 13;
        fontStyle.shadowStroke = 2;
        fontStyle.shadowColor = Color.parseColor("#a5a5a5");
        fontStyle.textSize = 50;
        fontStyle.isGradient = true;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        // Gradient preset that also keeps a shadow, with the largest offsets in the list (15 and
        // 13).
        fontStyle.shader = combineColor("#ef363a", "#ffbd00");
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = 0;
        styles.add(fontStyle);

        //colonnamt.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/colonnamt.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 5;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 10;
        fontStyle.shadowColor = Color.parseColor("#fdc970");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.isGradient = false;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = Color.parseColor("#fcc40b");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //Big_Limbo_BT_Regular.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/Big_Limbo_BT_Regular.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 6;
        fontStyle.shadowDx = 5;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 6;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#920000");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#d90e00");
        fontStyle.fillColor = Color.parseColor("#fedcd2");
        styles.add(fontStyle);

        //ANTON-REGULAR.TTF
        fontStyle = new TextStyle();
        // Loads the same font asset again as a separate Typeface object; the three presets using
        // this file differ only in colors, stroke and shadow.
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/ANTON-REGULAR.TTF");
        fontStyle.backgroundColor = Color.parseColor("#536dfe");
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 2;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 2;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#3c4fb8");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //DIN_Pro_Condensed_Medium.ttf
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Pro_Condensed_Medium.ttf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 1;
        fontStyle.shadowDx = 2;
        fontStyle.shadowDy = 2;
        fontStyle.shadowStroke = 1;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#bee8fe");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = Color.parseColor("#39c6fe");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //ANTON-REGULAR.TTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/ANTON-REGULAR.TTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 1;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 2;
        fontStyle.shadowStroke = 1;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#fb6532");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#ffffff");
        fontStyle.fillColor = Color.parseColor("#000000");
        styles.add(fontStyle);

        //POSTERAMA1901-BLACK.OTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/POSTERAMA1901-BLACK.OTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 2;
        fontStyle.shadowStroke = 4;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#e9ff27");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = Color.parseColor("#000000");
        styles.add(fontStyle);

        //DRESSCODE BOLD.OTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/DRESSCODE BOLD.OTF");
        // Another opaque background preset; the other two are the earlier background-colored
        // presets.
        fontStyle.backgroundColor = Color.parseColor("#3fc4ff");
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 0;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 3;
        fontStyle.shadowStroke = 3;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#9a3ffc");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = -20;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = 0;
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //MYNOR-BLACKCOMPACTITALIC-BF6476B5D4D3F6A.OTF
        fontStyle = new TextStyle();
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/MYNOR-BLACKCOMPACTITALIC-BF6476B5D4D3F6A.OTF");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 8;
        fontStyle.shadowDx = 3;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 6;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#000000");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "free";
        fontStyle.strokeColor = Color.parseColor("#000000");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        //neogrey_medium.otf
        fontStyle = new TextStyle();
        // Reuses the medium font asset of an earlier preset with different shadow and stroke
        // colors; the two presets stay independent objects.
        fontStyle.face = Typeface.createFromAsset(context.getAssets(), "fonts/neogrey_medium.otf");
        fontStyle.backgroundColor = Color.TRANSPARENT;
        fontStyle.shadowAvailable = true;
        fontStyle.strokeWidth = 4;
        fontStyle.shadowDx = 2;
        fontStyle.shadowDy = 4;
        fontStyle.shadowStroke = 4;
        fontStyle.isGradient = false;
        fontStyle.shadowColor = Color.parseColor("#00314a");
        fontStyle.textSize = 50;
        fontStyle.letterSpace = 0;
        fontStyle.inApp = "paid";
        fontStyle.strokeColor = Color.parseColor("#00314a");
        fontStyle.fillColor = Color.parseColor("#ffffff");
        styles.add(fontStyle);

        // The list holds the presets in the order they were added above; inserting or removing one
        // shifts the index of every later preset.
        return styles;
    }

    // Vertical gradient from startColor at the top to endColor 100px below
    private static Shader combineColor(String startColor, String endColor) {
        // Both strings must be valid parseColor input, otherwise IllegalArgumentException escapes
        // into getAllStyles.
        int start = Color.parseColor(startColor);
        int end = Color.parseColor(endColor);

        // CLAMP keeps startColor above y = 0 and endColor below y = 100, so text drawn taller than
        // 100 units shows a solid endColor past that point, in the coordinate space of whatever
        // draws with this shader.
        return new LinearGradient(0, 0, 0, 100, start, end, Shader.TileMode.CLAMP);
    }

    /**
     * Keeps the red, green and blue of baseColor and replaces its alpha, for example alpha 128
     * with base 0xFF336699 gives 0x80336699; alpha is expected in 0 to 255.
     */
    private static int setShadowColorAllParams(int alpha, int baseColor) {
        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        // Color.argb packs the four components into one ARGB int in that order.
        return Color.argb(alpha, red, green, blue);
    }
}
