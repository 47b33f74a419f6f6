package gallery.image.model;

/**
 * Small replacement for the folder bean of the image-selector library (not available here): one
 * image folder with its name, image count, cover image and whether it is the selected one.
 */
public class ImageFolder {

    private String name;
    private int count;
    private String firstImagePath;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
