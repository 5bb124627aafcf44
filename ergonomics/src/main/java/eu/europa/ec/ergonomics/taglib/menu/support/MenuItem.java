/*
 * Holds the description of one menu entry as plain properties. Every field but the two menus is a
 * String kept exactly as set, and no setter checks, converts or defaults its value, so each getter
 * returns null until its setter is called. The item refers to the menu it sits in and to the
 * sub-menu it opens; setting either only stores the reference here and changes nothing on the Menu
 * itself.
 */
package eu.europa.ec.ergonomics.taglib.menu.support;

/**
 * One entry of a menu as the menuItem tag describes it: its label, link, image, HTML
 * attributes and events, the menu it belongs to and the sub-menu it opens.
 */
public class MenuItem {

    /**
     * Literal text of the entry, held beside labelKey; both can be set, and the bean does not
     * choose between them.
     */
    private String label;
    private String labelKey;
    /**
     * Kept as given; nothing in the bean compares it with the section of other items.
     */
    private String section;
    private String href;
    private String imgSrc;
    private String imgAlign;
    private String htmlId;
    private String dir;
    private String lang;
    /**
     * As with label and labelKey, a literal title and a key for one are held side by side.
     */
    private String title;
    private String titleKey;
    private String style;
    /**
     * Held as text rather than a boolean, so true, false or any other string is kept just as it
     * came.
     */
    private String disabled;
    private String target;
    /**
     * The event handlers from here to onmouseup are script text stored unchanged, one field per
     * event.
     */
    private String onclick;
    private String ondblclick;
    private String onkeydown;
    private String onkeypress;
    private String onkeyup;
    private String onmousedown;
    private String onmousemove;
    private String onmouseout;
    private String onmouseover;
    private String onmouseup;
    /**
     * The menu this item belongs to; the setter only stores it, and the item is not added to that
     * menu's items.
     */
    private Menu menu;
    /**
     * The sub-menu this entry opens; it stays null when the entry opens none, since nothing sets
     * it by default.
     */
    private Menu childMenu;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgAlign() {
        return imgAlign;
    }

    public void setImgAlign(String imgAlign) {
        this.imgAlign = imgAlign;
    }

    public String getHtmlId() {
        return htmlId;
    }

    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getOndblclick() {
        return ondblclick;
    }

    public void setOndblclick(String ondblclick) {
        this.ondblclick = ondblclick;
    }

    public String getOnkeydown() {
        return onkeydown;
    }

    public void setOnkeydown(String onkeydown) {
        this.onkeydown = onkeydown;
    }

    public String getOnkeypress() {
        return onkeypress;
    }

    public void setOnkeypress(String onkeypress) {
        this.onkeypress = onkeypress;
    }

    public String getOnkeyup() {
        return onkeyup;
    }

    public void setOnkeyup(String onkeyup) {
        this.onkeyup = onkeyup;
    }

    public String getOnmousedown() {
        return onmousedown;
    }

    public void setOnmousedown(String onmousedown) {
        this.onmousedown = onmousedown;
    }

    public String getOnmousemove() {
        return onmousemove;
    }

    public void setOnmousemove(String onmousemove) {
        this.onmousemove = onmousemove;
    }

    public String getOnmouseout() {
        return onmouseout;
    }

    public void setOnmouseout(String onmouseout) {
        this.onmouseout = onmouseout;
    }

    public String getOnmouseover() {
        return onmouseover;
    }

    public void setOnmouseover(String onmouseover) {
        this.onmouseover = onmouseover;
    }

    public String getOnmouseup() {
        return onmouseup;
    }

    public void setOnmouseup(String onmouseup) {
        this.onmouseup = onmouseup;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public Menu getChildMenu() {
        return childMenu;
    }

    /**
     * Only stores the reference; any link from the sub-menu back to this item is left to the
     * caller.
     */
    public void setChildMenu(Menu childMenu) {
        this.childMenu = childMenu;
    }
}
